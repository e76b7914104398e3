/*
 * Each call to run hands null to the stored callback, and nothing else.
 */
package ixlevia.ui.homei

class FetchHtmlNullContinuation(private val callback: (String?) -> Unit) {
    fun run() {
        callback(null)
    }
}
