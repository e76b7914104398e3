/*
 * Waits twelve seconds, then turns loading off if the view model still reports loading.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.delay

internal class LoadingTimeoutCoroutine(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        // Timeout
        delay(12000)

        if (viewModel.loading.value == true) {
            viewModel.setLoading(false)
        }
    }
}
