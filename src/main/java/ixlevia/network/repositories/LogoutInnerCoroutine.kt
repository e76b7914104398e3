/*
 * Sends logout with the request on a new ApiClient built from the service context and returns the
 * raw result. LogoutOuterCoroutine hands it to execute.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import common.BaseRequest
import ixlevia.network.repositories.AuthRepository.AuthRepositoryImpl

class LogoutInnerCoroutine(
    private val service: AuthRepositoryImpl,
    private val request: BaseRequest
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val api = ApiClient(service.context)
        return api.apiService.logout(request)
    }
}
