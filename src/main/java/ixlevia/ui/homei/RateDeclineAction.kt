/*
 * Function0 wrapper around a single view-model call; the activity is used only to reach viewModel.
 */
package ixlevia.ui.homei

/**
 * Negative-button handler of the rate dialog; only records the prompt as shown.
 */
internal class RateDeclineAction(private val activity: MainYashaActivity) : Function0<kotlin.Unit> {
    override fun invoke() {
        activity.viewModel.markRatePromptShown()
    }
}
