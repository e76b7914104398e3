/*
 * Must run inside a coroutine because run suspends; this code only ever sets the flag to false.
 */
package ixlevia.ui.homei

/**
 * Resets the subscribing flag after a short delay.
 */
internal class SubscribingFlagResetJob(
    private val viewModel: MainViewModel
) {
    /**
     * If cancelled during the 100 ms delay, subscribing stays true.
     */
    suspend fun run() {
        kotlinx.coroutines.delay(100)
        viewModel.subscribing = false
    }
}
