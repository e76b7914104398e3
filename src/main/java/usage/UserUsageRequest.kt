/*
 * Usage request body with copy helpers; each helper returns a new request with one field replaced
 * and leaves the input unchanged.
 */
package usage

import ixlevia.network.base.BaseRequest

// Body of getuserusage and kkdookjfjpdu: whose usage (device key, token).
data class UserUsageRequest(
    val deviceKey: String? = null,
    val token: String? = null,
    @Transient override var method: String? = null,
    override var languageCode: String? = null,
) : BaseRequest() {
    companion object {
        /**
         * withDeviceKey(r, k) equals r.copy(deviceKey = k), so the token is kept.
         */
        fun withDeviceKey(request: UserUsageRequest, deviceKey: String?) = request.copy(deviceKey = deviceKey)

        fun create(request: UserUsageRequest, token: String?) = request.copy(token = token)
    }
}
