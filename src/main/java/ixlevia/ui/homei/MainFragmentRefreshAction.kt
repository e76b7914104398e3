/*
 * Wraps the fragment's refresh as a no-argument function object for use as a callback.
 */
package ixlevia.ui.homei

class MainFragmentRefreshAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.refresh()
    }
}
