package ixlevia.network.repositories

import app.network.api.ApiClient
import common.BaseRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class AppPingCoroutine(
    private val service: ConfigRepositoryImpl,
    private val request: BaseRequest
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // The ping gets only the service; the request goes to execute, not the inner call.
        val inner = suspend { ApiClient(service.context).apiService.ping() }
        return service.execute(request, inner, PingBooleanIdentity)
    }
}
