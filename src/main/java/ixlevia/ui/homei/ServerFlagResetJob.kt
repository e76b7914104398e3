package ixlevia.ui.homei

/**
 * Resets the `handshakeStarted` flag after 100 ms.
 */
internal class ServerFlagResetJob(
    private val viewModel: MainViewModel
) {
    /**
     * If cancelled during the 100 ms delay, handshakeStarted stays true.
     */
    suspend fun run() {
        kotlinx.coroutines.delay(100)
        viewModel.handshakeStarted = false
    }
}
