package ixlevia.network.repositories

import addlog.AddLogRequest
import app.network.api.ApiClient
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class AdLogCoroutine(
    private val service: ConfigRepositoryImpl,
    private val request: AddLogRequest
) : suspend () -> Any? {

    /**
     * Each call builds a fresh sendLog call and hands it to execute with ResultIdentity.
     */
    override suspend fun invoke(): Any? {
        val inner = suspend { ApiClient(service.context).apiService.sendLog(request) }
        return service.execute(request, inner, ResultIdentity)
    }
}
