/*
 * Sends the server status through the repository and collects the resulting flow with
 * EmptyCollector until it completes.
 */
package ixlevia.ui.homei

import status.ServerStatus

class SetServerStatusCoroutine(
    private val viewModel: MainViewModel,
    private val serverStatus: ServerStatus
) {
    suspend operator fun invoke() = viewModel.configRepo.setServerStatus(serverStatus).collect(EmptyCollector)
}
