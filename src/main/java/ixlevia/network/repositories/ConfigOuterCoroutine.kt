package ixlevia.network.repositories

import app.v2ray.ConfigRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class ConfigOuterCoroutine(
    private val service: ConfigRepositoryImpl,
    private val request: ConfigRequest
) : suspend () -> Any? {

    /**
     * Wraps ConfigInnerCoroutine in execute; ConfigIdentity, which casts to GetConfigRes,
     * is passed alongside.
     */
    override suspend fun invoke(): Any? {
        val inner = ConfigInnerCoroutine(service, request)
        return service.execute(request, inner, ConfigIdentity)
    }
}
