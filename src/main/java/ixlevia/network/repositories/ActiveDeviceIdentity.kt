/*
 * Returns an ActiveDeviceResponse unchanged, so it can serve as a pass-through result check.
 */
package ixlevia.network.repositories

import device.ActiveDeviceResponse

internal object ActiveDeviceIdentity : Function1<ActiveDeviceResponse, ActiveDeviceResponse> {
    override fun invoke(p1: ActiveDeviceResponse): ActiveDeviceResponse = p1
}
