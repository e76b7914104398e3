/*
 * run passes the HTML captured at construction, which may be null, to the callback.
 */
package ixlevia.ui.homei

class FetchHtmlValueContinuation(
    private val html: String?,
    private val callback: (String?) -> Unit
) {
    fun run() {
        callback(html)
    }
}
