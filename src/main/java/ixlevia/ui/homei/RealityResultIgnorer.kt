/*
 * Flow collector for NetworkResult values that accepts loading, success and error alike. It lets a
 * flow be collected to the end without any result being acted on.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.flow.FlowCollector
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess

internal class RealityResultIgnorer(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<*>> {

    /**
     * Every result type is consumed and ignored; collecting only drains the flow and changes no
     * state.
     */
    override suspend fun emit(value: NetworkResult<*>) {
        when (value) {
            is NetworkLoading -> {}
            is NetworkSuccess -> {}
            is NetworkError -> {}
        }
    }
}
