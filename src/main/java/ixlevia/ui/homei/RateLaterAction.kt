/*
 * Private, so only this file's code can create it; it has the same effect as RateDeclineAction.
 */
package ixlevia.ui.homei

/**
 * Records the rate prompt as shown and does nothing else.
 */
private class RateLaterAction(private val activity: MainYashaActivity) : Function0<kotlin.Unit> {
    override fun invoke() {
        activity.viewModel.markRatePromptShown()
    }
}
