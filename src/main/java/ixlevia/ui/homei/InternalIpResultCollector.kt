/*
 * Handles IP lookups for the home screen. Every success is published to ipResponse. The stored IP
 * and the config request are replaced only while no connection is active. A refresh ends with
 * connect("getIpD1", true) after either a success or an error.
 */
package ixlevia.ui.homei

import app.v2ray.ConfigRequest
import kotlinx.coroutines.flow.FlowCollector
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess
import ipinfo.IpResponse

/**
 * isRefresh asks for a reconnect after the lookup. enabled, only when true, first rebuilds the
 * request from the stored IP.
 */
internal class InternalIpResultCollector(
    private val viewModel: MainViewModel,
    private val isRefresh: Boolean,
    private val enabled: Boolean?
) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(value: NetworkResult<*>) {
        when (value) {
            is NetworkLoading -> Unit
            is NetworkSuccess -> {
                // This cast throws ClassCastException if the success data is not an IpResponse.
                val ipInfo = value.data as IpResponse
                // Published on every success, whether or not the stored copy changes below.
                viewModel.ipResponse.value = ipInfo

                // The saved IP is replaced only when none exists or the connection state is null
                // or Disconnected.
                if (viewModel.prefs.ipInfo == null ||
                    viewModel.connectionState.value == null || viewModel.connectionState.value is MainViewModel.ConnectionState.Disconnected) {
                    // The IP is stored as JSON under IP_INFO, which the refresh branch reads back.
                    viewModel.prefs.ipInfo = ipInfo

                    // For example, isp "A" and org "B" give isp "A|B". ip is the lookup's query as
                    // text, and country and installer come from MainViewModel.
                    viewModel.configRequest.value = ConfigRequest(
                        isp = ipInfo.isp + "|" + ipInfo.org,
                        ip = ipInfo.query.toString(),
                        country = MainViewModel.countryCode(viewModel.application),
                        type = MainViewModel.installerOf(viewModel)
                    )

                }
                if(isRefresh) {
                    // A null or false enabled keeps whatever request is current.
                    if (enabled == true) {
                        // Built from the saved IP, which can differ from the fresh one. With no
                        // saved IP it becomes "null|null" and "null".
                        viewModel.configRequest.value = ConfigRequest(
                            isp = viewModel.prefs.ipInfo?.isp + "|" + viewModel.prefs.ipInfo?.org,
                            ip = viewModel.prefs.ipInfo?.query.toString(),
                            country = MainViewModel.countryCode(viewModel.application),
                            type = MainViewModel.installerOf(viewModel)
                        )
                    }
                    // A refresh reconnects whether or not the request was rebuilt.
                    viewModel.connect("getIpD1", true)
                }

            }
            is NetworkError -> {
                // A refresh still reconnects after an error. Loading results are ignored.
                if(isRefresh) {
                viewModel.connect(
                    "getIpD1",
                    true
                )
            }

            }
        }
    }
}
