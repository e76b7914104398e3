/*
 * Handles the result stream of the device update. Loading and error results are ignored. Only a
 * success whose data is true stores the device's current IP under VPN_PROFILE_IP and then
 * reconnects.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.flow.FlowCollector
import ixlevia.base.BaseAppContext
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess

/**
 * Collector for the updateDevice network call.  On success it stores the profile IP
 * and connects again.
 */
internal class DeviceUpdateCollector(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<Boolean>> {
    override suspend fun emit(value: NetworkResult<Boolean>) {
        when (value) {
            is NetworkLoading -> {
            }
            is NetworkSuccess -> {
                // A success carrying false does nothing, just like an error.
                if (value.data) {
                    viewModel.prefs.putValue(viewModel.prefs.sharedPreferences, "VPN_PROFILE_IP", BaseAppContext.getIpAddress(viewModel.application))
                    // The IP is saved first, then connect is called with the "updateDevice" tag
                    // and true.
                    viewModel.connect("updateDevice", true)
                }
            }
            is NetworkError -> {
            }
        }
    }
}
