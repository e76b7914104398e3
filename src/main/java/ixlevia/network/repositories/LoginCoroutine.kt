package ixlevia.network.repositories

import app.network.api.ApiClient
import login.LoginRequest
import ixlevia.network.repositories.AuthRepository.AuthRepositoryImpl

class LoginCoroutine(
    private val service: AuthRepositoryImpl,
    private val request: LoginRequest
) : suspend () -> Any? {

    /**
     * Login goes through execute; LoginResultIdentity, which casts to LoginResponse, is
     * passed alongside.
     */
    override suspend fun invoke(): Any? {
        val inner = suspend { ApiClient(service.context).apiService.login(request) }
        return service.execute(request, inner, LoginResultIdentity)
    }
}
