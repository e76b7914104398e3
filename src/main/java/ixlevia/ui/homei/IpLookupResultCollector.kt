/*
 * Turns the result of an IP lookup into app state. On success it publishes the IpResponse. When
 * prefs hold no IP, or no connection is up, it also stores the IP and builds a ConfigRequest from
 * the ISP, organisation, address, subscription and encrypted password. Loading results are
 * ignored. With forceRefresh set, the collector then asks the view model for a forced config
 * reload, whether the lookup succeeded or failed. With loginFlag also true, it first rebuilds the
 * request from whatever IP prefs now hold.
 */
package ixlevia.ui.homei

import ipinfo.IpResponse
import app.v2ray.ConfigRequest
import ixlevia.base.encrypt
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess

/**
 * A FlowCollector that handles the IP lookup result.
 */
internal class IpLookupResultCollector(
    private val viewModel: MainViewModel,
    private val forceRefresh: Boolean,
    private val loginFlag: Boolean?
) : kotlinx.coroutines.flow.FlowCollector<NetworkResult<*>> {
    /**
     * Called once per item the lookup flow emits, so a loading result followed by a success runs
     * the success branch only once.
     */
    override suspend fun emit(value: NetworkResult<*>) {
        when (value) {
            is NetworkLoading -> {}
            is NetworkSuccess -> {
                // Throws ClassCastException if the success payload is not an IpResponse.
                val response = value.data as IpResponse
                viewModel.ipResponse.value = response
                val prefs = viewModel.prefs
                val currentConfig = prefs.ipInfo
                val connectionState = viewModel.connectionState.value
                // The new IP is stored and a fresh config request built only when nothing is
                // stored or the connection is absent or disconnected, so a live connection keeps
                // its config.
                if (currentConfig == null || connectionState == null || connectionState is MainViewModel.ConnectionState.Disconnected) {
                    prefs.ipInfo = response
                    // The first field joins ISP and organisation with a pipe: isp "A" and org "B"
                    // give "A|B", and a null side prints as the text "null".
                    val configRequest = ConfigRequest(
                        "${response.isp}|${response.org}",
                        response.query.toString(),
                        userId = MainViewModel.getSubscription(viewModel.application),
                        type = encrypt(viewModel.application, MainViewModel.getPassword(viewModel))
                    )
                    viewModel.configRequest.value = configRequest
                }
                if (forceRefresh) {
                    // Rebuilds the request from the stored prefs, which can still hold the older
                    // IP when connected.
                    if (loginFlag == true) {
                        val configRequest = ConfigRequest(
                            "${prefs.ipInfo?.isp}|${prefs.ipInfo?.org}",
                            prefs.ipInfo?.query.toString(),
                            userId = MainViewModel.getSubscription(viewModel.application),
                            type = encrypt(viewModel.application, MainViewModel.getPassword(viewModel))
                        )
                        viewModel.configRequest.value = configRequest
                    }
                    // With forceRefresh set, connect runs after success as well as on error.
                    viewModel.connect("getIpb1", true)
                }
            }
            is NetworkError -> {
                // Errors are dropped unless forceRefresh is set.
                if (forceRefresh) {
                    // Passing true bypasses the isFetching guard in MainViewModel.connect, so a
                    // reload starts even while another one runs.
                    viewModel.connect("getIpb1", true)
                }
            }
        }
    }
}
