/*
 * run collapses the fragment's bottom sheet and does nothing more.
 */
package ixlevia.ui.homei

class SelectServerCoroutine(private val fragment: MainFragment) {
    fun run() {
        with(fragment) {
            collapseBottomSheet()
        }
    }
}
