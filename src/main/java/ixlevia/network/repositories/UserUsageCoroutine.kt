/*
 * Fetches user usage on a new ApiClient built from the service context. It sends the request as
 * rebuilt by withDeviceKey with this device's id. UserUsageOuterCoroutine runs it inside execute.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import usage.UserUsageRequest
import ixlevia.base.getDeviceId
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class UserUsageCoroutine(
    private val service: ConfigRepositoryImpl,
    private val request: UserUsageRequest
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val api = ApiClient(service.context)
        // The device id is read on every call rather than stored with the request.
        val deviceKey = getDeviceId(service.context)
        // The request is sent with this device's key filled in.
        return api.apiService.getUserUsage(UserUsageRequest.withDeviceKey(request, deviceKey))
    }
}
