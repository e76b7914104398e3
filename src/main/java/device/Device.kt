/*
 * Defines the request bodies for device calls, each extending BaseRequest and overriding its
 * method and languageCode, plus an empty response type. The method property's backing field is
 * marked transient.
 */
package device

import ixlevia.network.base.BaseRequest

// Body of updatedevice: the device's saved and current IP.
data class DeviceInfo(
    val oldIp: String?,
    val newIp: String?,
    val deviceId: String?,
    @Transient override var method: String? = null,
    override var languageCode: String? = null,
) : BaseRequest()

// Body of activatedevice: an activation code scanned by the device.
open class ActiveDeviceRequest(
    val deviceId: String?,
    val code: String?,
    val clientInfo: String?,
    @Transient override var method: String? = null,
    override var languageCode: String? = null,
) : BaseRequest()

// Answer of activatedevice; no caller reads its fields.
class ActiveDevice

typealias ActiveDeviceResponse = ActiveDevice
/**
 * Both aliases name the same empty class, so a change to ActiveDevice changes both response types.
 */
typealias DeviceResponse = ActiveDevice
