/*
 * Collects status request results from a flow. A success stores the Boolean in statusResult. An
 * error while the VPN is connected, connecting or starting only clears the loading and refreshing
 * flags. Otherwise the error marks the status false, saves the error text, zeroes LAST_UPDATE_DATE
 * and posts a generic error. Loading emissions are ignored.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.flow.FlowCollector
import senso.vpn.android.R
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess
import ixlevia.ui.homei.MainViewModel.ConnectionState

class StatusResultCollector<T>(private val viewModel: MainViewModel) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val result = value as NetworkResult<*>
        when {
            result is NetworkLoading -> {
            }

            result is NetworkSuccess<*> -> {
                // A success whose data is not a Boolean throws ClassCastException.
                val status = result.data as Boolean
                viewModel.statusResult.value = status
            }

            result is NetworkError -> {
                val error = result.error as Throwable

                // The preference flag is checked first, so a stale true in the preferences also
                // suppresses the error.
                if (viewModel.prefs.isVpnConnected == true || viewModel.connectionState.value is ConnectionState.Connected || viewModel.isStarting || viewModel.connectionState.value is ConnectionState.Connecting) {
                    viewModel.setLoading(false)
                    viewModel.setRefreshing(false)

                } else {
                    viewModel.run {
                        statusResult.value = false
                        // The text is "Error_" plus the message, and a throwable with no message
                        // gives "Error_null".
                        viewModel.prefs.saveLastError("Error_${error.message}")
                        prefs.putValue(prefs.sharedPreferences, "LAST_UPDATE_DATE", 0L)
                        // The posted error carries the localized generic text, not the original
                        // message.
                        postError(
                            Throwable(
                                application.getString(R.string.something_is_wrong_please_try_later)
                            )
                        )
                    }


                }


            }

        }
    }
}
