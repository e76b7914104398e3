package ixlevia.network.repositories

import app.v2ray.GetServerReq
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class GetServersCoroutine(
    private val service: ConfigRepositoryImpl,
    private val request: GetServerReq,
    private val tag: String
) : suspend () -> Any? {

    /**
     * Runs GetServersInner, which carries the tag, through service.executeRequest alongside
     * GetServersIdentity.
     */
    override suspend fun invoke(): Any? {
        val inner = GetServersInner(service, request, tag)
        return service.executeRequest(request, inner, GetServersIdentity)
    }
}
