/*
 * After a 100 millisecond delay, starts a handshake with the given URL and the view model's
 * current log and pending values.
 */
package ixlevia.ui.homei

internal class ReceiveBaseUrlCoroutine(
    private val url: String?,
    private val fragment: MainFragment
) {
    suspend operator fun invoke() {
        kotlinx.coroutines.delay(100L)
        // A null URL ends the call after the delay without starting a handshake.
        val url = this.url ?: return
        this.fragment.viewModel.startHandshake(
            this.fragment.viewModel.lastLog,
            this.fragment.viewModel.vpnPending,
            url
        )
    }
}
