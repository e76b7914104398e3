/*
 * Reacts to a device lookup result by asking the view model to connect.
 */
package ixlevia.ui.homei

import device.DeviceResponse
import ixlevia.checker.recordException

internal class DeviceResponseHandler(private val fragment: MainFragment) : (DeviceResponse?) -> Unit {
    override fun invoke(devices: DeviceResponse?) = fragment.run {
        devices?.run {
            // A null response never connects; it is recorded as an exception instead.
            viewModel.connect("bbbb", false)
        } ?: recordException(Throwable("Device Response is Null"))
        // Forces the run block to return Unit whichever branch ran.
        Unit
    }
}
