package ixlevia.ui.homei

/**
 * Function reference that takes a Boolean and forwards to the activity.
 */
internal class BooleanCallbackRef(
    activity: MainYashaActivity
) : (Any?) -> Unit {
    private val target = activity
    override fun invoke(p1: Any?) {
        // The cast throws ClassCastException unless p1 is a non-null Boolean.
        val arg = p1 as Boolean
        target.stopLoading()
    }
}
