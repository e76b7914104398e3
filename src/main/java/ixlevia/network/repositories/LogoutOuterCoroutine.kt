package ixlevia.network.repositories

import common.BaseRequest
import ixlevia.network.repositories.AuthRepository.AuthRepositoryImpl

class LogoutOuterCoroutine(
    private val service: AuthRepositoryImpl,
    private val request: BaseRequest
) : suspend () -> Any? {

    /**
     * Wraps LogoutInnerCoroutine in execute; LogoutBooleanIdentity, which casts to Boolean,
     * is passed alongside.
     */
    override suspend fun invoke(): Any? {
        val inner = LogoutInnerCoroutine(service, request)
        return service.execute(request, inner, LogoutBooleanIdentity)
    }
}
