package ixlevia.ui.homei

import device.DeviceResponse
import ixlevia.checker.recordException

private class DeviceResponseHandler(private val fragment: MainFragment) : (DeviceResponse?) -> Unit {
    override fun invoke(devices: DeviceResponse?) = fragment.run {
        // Any non-null response connects; a null one is only recorded as an exception.
        devices?.run {
            viewModel.connect("bbbb", false)
        } ?: Throwable("Device Response is Null").recordException()
        Unit
    }
}
