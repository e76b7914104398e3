package ixlevia.ui.homei

/**
 * Callback that marks the review prompt in preferences.
 */
internal class ReviewLaterAction(
    private val fragment: MainFragment
) : () -> Unit {
    override fun invoke() {
        // Same effect as declining: the prompt is recorded as shown.
        fragment.preferencesManager.markReviewShown()
    }
}
