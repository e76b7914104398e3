/*
 * Sends an FCM registration on a new ApiClient built from the service context and returns the API
 * result as is, without going through execute.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import fcm.FcmRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class RegisterFcmCoroutine(
    private val service: ConfigRepositoryImpl,
    private val request: FcmRequest
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val api = ApiClient(service.context)
        return api.apiService.registerFcm(request)
    }
}
