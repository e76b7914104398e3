package ixlevia.ui.homei

/**
 * Callback when "No" is chosen in the review dialog – updates preferences.
 */
internal class ReviewDeclineAction(
    private val fragment: MainFragment
) : () -> Unit {
    override fun invoke() {
        // Declining records the prompt as shown, same as opening the dialog.
        fragment.preferencesManager.markReviewShown()
    }
}
