/*
 * Clears all of the activity's preferences, then requests an in-app review.
 */
package ixlevia.ui.homei

internal class ResetAndReloadAction(private val activity: MainYashaActivity) : () -> Unit {
    override fun invoke(): Unit = with(activity) {
        preferences().clear()
        requestInAppReview()
    }
}
