package ixlevia.network.repositories

import ads.AdLogRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class AdLogCoroutine(
    private val service: ConfigRepositoryImpl,
    private val request: AdLogRequest
) : suspend () -> Any? {

    /**
     * Each call builds a fresh AdLogInner and hands it to executeRequest with AdLogResultIdentity.
     */
    override suspend fun invoke(): Any? {
        val inner = AdLogInner(service, request)
        return service.executeRequest(request, inner, AdLogResultIdentity)
    }
}
