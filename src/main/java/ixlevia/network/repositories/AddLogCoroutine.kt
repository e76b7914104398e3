package ixlevia.network.repositories

import logs.AddLogRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class AddLogCoroutine(
    private val service: ConfigRepositoryImpl,
    private val request: AddLogRequest
) : suspend () -> Any? {

    /**
     * Wraps AddLogInnerCoroutine in execute; AddLogBooleanIdentity, which casts to Boolean,
     * is passed alongside.
     */
    override suspend fun invoke(): Any? {
        val inner = AddLogInnerCoroutine(service, request)
        return service.execute(request, inner, AddLogBooleanIdentity)
    }
}
