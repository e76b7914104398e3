/*
 * Clears refreshing and loading after 10 seconds, then clears loading again 10 seconds later.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.delay

internal class PostCreateDelayCoroutine(
    private val fragment: MainFragment
) {
    suspend fun run() {

        delay(10_000L)

        fragment.viewModel.setRefreshing(false)
        fragment.viewModel.setLoading(false)

        delay(10_000L)

        fragment.viewModel.setLoading(false)

    }
}
