/*
 * After a 30-second suspend, clears the fragment's check-in loading flag and hides the check-in
 * view.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.delay

class CheckInDelayCoroutine(private val fragment: MainFragment) {
    suspend fun run() {
        delay(30000L)
        with(fragment) {
            viewModel().setCheckInLoading(false)
            viewModel().setCheckInVisible(false)
        }
    }
}
