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
internal class NetworkResultCollector2(
    private val viewModel: MainViewModel,
    private val forceRefresh: Boolean,
    private val loginFlag: Boolean?
) : kotlinx.coroutines.flow.FlowCollector<NetworkResult> {
    override suspend fun emit(value: NetworkResult) {
        when (value) {
            is NetworkLoading -> {}
            is NetworkSuccess -> {
                // Throws ClassCastException if the success payload is not an IpResponse.
                val response = value.data as IpResponse
                viewModel.ipResponse.k(response)
                val prefs = viewModel.prefs
                val currentConfig = prefs.getIpResponse()
                val connectionState = viewModel.connectionState.value
                // The new IP is stored and a fresh config request built only when nothing is
                // stored or the connection is absent or disconnected, so a live connection keeps
                // its config.
                if (currentConfig == null || connectionState == null || connectionState is MainViewModel.ConnectionState.Disconnected) {
                    prefs.saveIpResponse(response)
                    val configRequest = ConfigRequest(
                        a5.f0_2.w(response.ip, "|", response.country),
                        response.id.toString(),
                        MainViewModel.getSubscription(viewModel.application),
                        encrypt(viewModel.application, MainViewModel.getPassword(viewModel))
                    )
                    viewModel.configRequest.k(configRequest)
                }
                if (forceRefresh) {
                    // Rebuilds the request from the stored prefs, which can still hold the older
                    // IP when connected.
                    if (loginFlag == true) {
                        val configRequest = ConfigRequest(
                            a5.f0_2.w(prefs.getIpResponse()?.ip, "|", prefs.getIpResponse()?.country),
                            prefs.getIpResponse()?.id.toString(),
                            MainViewModel.getSubscription(viewModel.application),
                            encrypt(viewModel.application, MainViewModel.getPassword(viewModel))
                        )
                        viewModel.configRequest.k(configRequest)
                    }
                    // With forceRefresh set, connect runs after success as well as on error.
                    viewModel.connect("getIpb1", true)
                }
            }
            is NetworkError -> {
                // Errors are dropped unless forceRefresh is set.
                if (forceRefresh) {
                    viewModel.connect("getIpb1", true)
                }
            }
        }
    }
}
