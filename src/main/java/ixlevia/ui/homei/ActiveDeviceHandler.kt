package ixlevia.ui.homei

import device.ActiveDevice
import kotlinx.coroutines.flow.FlowCollector
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess

/**
 * Device activation results: the activated device goes to deviceResponse, a failure to the error event.
 */
internal class ActiveDeviceHandler(private val viewModel: MainViewModel) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(value: NetworkResult<*>) {
        when (value) {
            is NetworkLoading -> viewModel.setLoading(true)
            is NetworkSuccess -> {
                viewModel.setLoading(false)
                viewModel.deviceResponse.value = value.data as ActiveDevice
            }
            is NetworkError -> {
                viewModel.setLoading(false)
                viewModel.postError(value.error)
            }
        }
    }
}
