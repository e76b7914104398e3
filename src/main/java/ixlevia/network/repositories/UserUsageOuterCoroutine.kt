package ixlevia.network.repositories

import usage.UserUsageRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class UserUsageOuterCoroutine(
    private val service: ConfigRepositoryImpl,
    private val request: UserUsageRequest
) : suspend () -> Any? {

    /**
     * Wraps UserUsageCoroutine, which fills in the device key, inside execute with
     * UsageBooleanIdentity.
     */
    override suspend fun invoke(): Any? {
        val inner = UserUsageCoroutine(service, request)
        return service.execute(request, inner, UsageBooleanIdentity)
    }
}
