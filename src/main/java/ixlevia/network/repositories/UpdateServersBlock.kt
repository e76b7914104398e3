/*
 * Runs the server-update call through the config repository's execute. The ApiClient is built
 * inside the lambda, so it is created only when execute invokes the lambda.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import servers.UpdateServersRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class UpdateServersBlock(
    private val repository: ConfigRepositoryImpl,
    private val request: UpdateServersRequest,
) {
    suspend fun run() = repository.execute(
        request = request,
        call = { ApiClient(repository.context).apiService.updateServer(request) },
        resultCheck = UpdateServersResultCheck,
    )
}
