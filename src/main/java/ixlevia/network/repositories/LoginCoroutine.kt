package ixlevia.network.repositories

import login.LoginRequest
import ixlevia.network.repositories.AuthRepository.AuthRepositoryImpl

class LoginCoroutine(
    private val service: AuthRepositoryImpl,
    private val request: LoginRequest
) : suspend () -> Any? {

    /**
     * Login goes through executeRequest; LoginResultIdentity, which casts to LoginResponse, is
     * passed alongside.
     */
    override suspend fun invoke(): Any? {
        val inner = LoginInner(service, request)
        return service.executeRequest(request, inner, LoginResultIdentity)
    }
}
