package ixlevia.ui.homei

import kotlinx.coroutines.delay

/**
 * A coroutine that waits 20 seconds.
 * If still loading, it stops loading and shows the "Not available" message.
 */
internal class DelayedUnavailableToast(
    private val fragment: MainFragment
) {
    suspend fun run() {
        delay(20_000)
        // Only acts if loading is still on after 20 seconds; a load that finished earlier shows
        // nothing.
        if (fragment.viewModel.loading.value == true) {
            fragment.viewModel.setLoading(false)
            (fragment.activity as MainYashaActivity).showSnackbar(
                "Not available! please try later."
            )
        }
    }
}
