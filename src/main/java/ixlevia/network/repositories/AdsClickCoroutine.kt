/*
 * Sends an ads-click request on a new ApiClient built from the service context and returns the API
 * result as is, without going through execute.
 */
package ixlevia.network.repositories

import ads.AdsClickRequest
import app.network.api.ApiClient
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class AdsClickCoroutine(
    private val service: ConfigRepositoryImpl,
    private val request: AdsClickRequest
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val api = ApiClient(service.context)
        return api.apiService.sendAdsClick(request)
    }
}
