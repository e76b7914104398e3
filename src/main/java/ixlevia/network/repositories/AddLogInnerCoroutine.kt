/*
 * Sends an add-log request on a new ApiClient built from the service context and returns the raw
 * result. AddLogCoroutine hands it to execute.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import logs.AddLogRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class AddLogInnerCoroutine(
    private val service: ConfigRepositoryImpl,
    private val request: AddLogRequest
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val api = ApiClient(service.context)
        return api.apiService.addLog(request)
    }
}
