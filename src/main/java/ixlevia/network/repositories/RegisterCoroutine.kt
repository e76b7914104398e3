/*
 * Sends a register request on a new ApiClient built from the service context and returns the API
 * result as is, without going through execute.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import register.RegisterRequest
import ixlevia.network.repositories.AuthRepository.AuthRepositoryImpl

class RegisterCoroutine(
    private val service: AuthRepositoryImpl,
    private val request: RegisterRequest
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val api = ApiClient(service.context)
        return api.apiService.register(request)
    }
}
