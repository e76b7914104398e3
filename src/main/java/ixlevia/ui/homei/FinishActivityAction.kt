/*
 * Finishes the given activity whenever the action is invoked.
 */
package ixlevia.ui.homei

private class FinishActivityAction(private val activity: MainYashaActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}
