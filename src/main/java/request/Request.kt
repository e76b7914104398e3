/*
 * Request bodies for account calls; ApiRequest aliases the shared account.GlobalRequest.
 */
package request

import ixlevia.network.base.BaseRequest

/**
 * Carries the device and app ids, and method is transient as in the other request bodies.
 */
data class AccountRequest(
    val deviceId: String?,
    val appId: String?,
    @Transient override var method: String? = null,
    override var languageCode: String? = null,
) : BaseRequest()

// Kept for its Java caller; the body is device.ActiveDeviceRequest.
class ActivationRequest(deviceId: String?, code: String?, clientInfo: String?) :
    device.ActiveDeviceRequest(deviceId, code, clientInfo)

typealias ApiRequest = account.GlobalRequest
