/*
 * After an eight-second wait, clears the fragment view model's loading and refreshing flags.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.delay

private class OnResumeDelayCoroutine(private val fragment: MainFragment) {
    suspend operator fun invoke() {
        // Cancelling the coroutine during this wait leaves all flags unchanged.
        delay(8000)
        fragment.viewModel.setLoading(false)
        fragment.viewModel.setRefreshing(false)
        fragment.viewModel.setLoading(false)
    }
}
