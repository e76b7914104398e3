/*
 * Waits 500 milliseconds, then asks the view model for a full refresh with false.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.delay

internal class NetworkAvailableCoroutine(private val fragment: MainFragment) {
    suspend operator fun invoke() {
        delay(500L)
        this.fragment.viewModel.refreshAll(false)
    }
}
