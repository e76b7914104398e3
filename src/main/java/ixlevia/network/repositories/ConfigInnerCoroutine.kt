/*
 * Fetches the config on a new ApiClient built from the service context and returns the raw result.
 * ConfigOuterCoroutine hands it to execute alongside ConfigIdentity.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import app.v2ray.ConfigRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class ConfigInnerCoroutine(
    private val service: ConfigRepositoryImpl,
    private val request: ConfigRequest
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val api = ApiClient(service.context)
        return api.apiService.getConfig(request)
    }
}
