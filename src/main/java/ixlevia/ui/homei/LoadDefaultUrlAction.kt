/*
 * Wraps the activity's loadDefaultUrl as a function value that takes no arguments.
 */
package ixlevia.ui.homei

private class LoadDefaultUrlAction(
    private val activity: MainYashaActivity
) : () -> Unit {
    /**
     * Runs loadDefaultUrl only when invoked, so it can be handed out as a callback.
     */
    override fun invoke() {
        activity.loadDefaultUrl()
    }
}
