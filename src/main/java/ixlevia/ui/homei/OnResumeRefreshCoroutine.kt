/*
 * After an eight-second wait, clears loading and refreshing and resets vpnPending on the view
 * model.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.delay

internal class OnResumeRefreshCoroutine(private val fragment: MainFragment) {
    suspend operator fun invoke() {
        // If cancelled while waiting, none of the four resets happen.
        delay(8000)
        fragment.viewModel.setLoading(false)
        fragment.viewModel.setRefreshing(false)
        fragment.viewModel.setLoading(false)
        fragment.viewModel.vpnPending= false
    }
}
