/*
 * Finishes the fragment's host activity, doing nothing when the fragment is detached.
 */
package ixlevia.ui.homei

internal class FinishHostActivityAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
