/*
 * Does the same job as InternalIpResultCollector for a generic flow, but its config request
 * carries the app version and the encoded token as userId instead of country and installer.
 * Success publishes the IP and may store it, then reconnects when reconnect is set. An error
 * reconnects without storing anything.
 */
package ixlevia.ui.homei

import ipinfo.IpResponse
import kotlinx.coroutines.flow.FlowCollector
import app.v2ray.ConfigRequest
import ixlevia.base.BaseAppContext
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkSuccess

/**
 * Handles IP lookup results, refreshing stored IP info and the config request and reconnecting
 * when asked.
 */
class IpInfoResultCollector<T>(

    private val viewModel: MainViewModel,
    private val reconnect: Boolean,
    private val flag: Boolean?,

    ) : FlowCollector<T> {
    /**
     * Other values are ignored. Success is cast to an IpResponse payload, and erasure leaves that
     * cast unchecked.
     */
    override suspend fun emit(value: T) {
        when (value) {
            is NetworkLoading<*> -> handleLoading()
            is NetworkSuccess<*> -> handleSuccess((value as NetworkSuccess<IpResponse>).data)
            is NetworkError<*> -> handleError()
        }
    }

    private fun handleSuccess(ipResponse: IpResponse) {
        // Always published, even when the stored copy is kept.
        viewModel.ipResponse.value = ipResponse

        // IP info and the request are replaced only when nothing is stored, there is no state yet,
        // or the state is Disconnected.
        if (viewModel.prefs.ipInfo == null || viewModel.connectionState.value == null || viewModel.connectionState.value is MainViewModel.ConnectionState.Disconnected) {
            viewModel.prefs.ipInfo = ipResponse
            // The third positional argument is the app version, and userId is the token passed
            // through BaseAppContext.encodeToken. For example, isp "A" and org "B" give "A|B".
            viewModel.configRequest.value = (
                ConfigRequest(
                    "${ipResponse.isp}|${ipResponse.org}",

                    ipResponse.query.toString(),
                    MainViewModel.getAppVersion(viewModel.application),
                    userId = BaseAppContext.encodeToken(viewModel.application, MainViewModel.getToken(viewModel))
                )
            )
        }

        if (reconnect) {
            // A null flag takes this branch, the same as false.
            if (flag != true){
                // Reconnects with tag getIpA2 and keeps the request as set above.
                viewModel.connect("getIpA2", true)
            }
            else{

                // Built from stored IP info rather than this response; the two differ when the
                // save above was skipped.
                viewModel.configRequest.value = (
                    ConfigRequest(
                        "${viewModel.prefs.ipInfo?.isp}|${viewModel.prefs.ipInfo?.org}",

                        viewModel.prefs.ipInfo?.query.toString(),
                        MainViewModel.getAppVersion(viewModel.application),
                        userId = BaseAppContext.encodeToken(viewModel.application, MainViewModel.getToken(viewModel))
                    )
                )

                viewModel.connect("getIpA1", true)
            }

        }
    }

    /**
     * On error, reconnects if asked, without touching stored IP info.
     */
    private fun handleError() {
        if (reconnect) {
            // Uses the same tag as the flag=true success path. Nothing is stored or rebuilt.
            viewModel.connect("getIpA1", true)
        }
    }

    /**
     * Loading changes nothing: no flag or spinner is set.
     */
    private fun handleLoading() {
    }
}
