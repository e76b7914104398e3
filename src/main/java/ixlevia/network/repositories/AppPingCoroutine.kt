package ixlevia.network.repositories

import common.BaseRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class AppPingCoroutine(
    private val service: ConfigRepositoryImpl,
    private val request: BaseRequest
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // AppPingInner gets only the service; the request goes to executeRequest, not the inner
        // call.
        val inner = AppPingInner(service)
        return service.executeRequest(request, inner, PingBooleanIdentity)
    }
}
