/*
 * Maps check-in results onto the view model's loading and visibility flags.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.flow.FlowCollector
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess

/**
 * Check-in results: loading while the call runs, the check-in shown once it succeeds.
 */
internal class CheckInResultCollector(private val viewModel: MainViewModel) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(value: NetworkResult<*>) {
        // The flag is true only while loading, so a success or an error clears it.
        viewModel.setCheckInLoading(value is NetworkLoading)
        // Nothing here hides the check-in again.
        if (value is NetworkSuccess) viewModel.setCheckInVisible(true)
    }
}
