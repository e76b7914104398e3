package ixlevia.network.repositories

import app.network.api.ApiClient
import app.v2ray.GetServerReq
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class GetServersCoroutine(
    private val service: ConfigRepositoryImpl,
    private val request: GetServerReq,
    private val tag: String
) : suspend () -> Any? {

    /**
     * Runs the server-list call, which carries the tag as its token header, through service.execute
     * alongside ResultIdentity.
     */
    override suspend fun invoke(): Any? {
        val inner = suspend { ApiClient(service.context).apiService.getServers(tag, request) }
        return service.execute(request, inner, ResultIdentity)
    }
}
