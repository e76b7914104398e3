/*
 * Coroutine exception handler that records the failure and reports a generic error, unless a VPN
 * connection is up, connecting or reconnecting. In that case it only clears the loading and
 * refreshing flags and returns, so a background failure does not surface as an error.
 */
package ixlevia.ui.homei

import android.widget.Toast
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import senso.vpn.android.R

class LoginErrorHandler(
    private val viewModel: MainViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (viewModel.prefs.isVpnConnected == true || viewModel.connectionState.value is MainViewModel.ConnectionState.Connected || viewModel.connectionState.value is MainViewModel.ConnectionState.FullConnected || viewModel.isReconnecting || viewModel.connectionState.value is MainViewModel.ConnectionState.Connecting) {
            viewModel.setLoading(false)
            viewModel.setRefreshing(false)
            return
        }
        viewModel.progressVisible.value = false
        // Stores the exception message with an Error_ prefix and sets LAST_UPDATE_DATE to 0 before
        // reporting the error.
        viewModel.prefs.saveLastError("Error_" + exception.message)
        viewModel.prefs.putValue(viewModel.prefs.sharedPreferences, "LAST_UPDATE_DATE", 0L)
        if (viewModel.connectionState.value is MainViewModel.ConnectionState.Connected) {
            Toast.makeText(
                viewModel.application,
                viewModel.application.getString(R.string.something_is_wrong_please_try_later),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // The view model receives a new Throwable that carries the localized generic message,
            // not the original exception.
            viewModel.postError(
                Throwable(
                    viewModel.application.getString(R.string.something_is_wrong_please_try_later)
                )
            )
        }
    }
}
