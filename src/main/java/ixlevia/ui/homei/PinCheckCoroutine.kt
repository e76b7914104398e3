/*
 * Starts a pin request for the pending config at selectedIndex on a background thread, or
 * completes pinDeferred with null when the index is past the end of the list.
 */
package ixlevia.ui.homei

import android.os.AsyncTask
import ping.PinRequest
import ixlevia.base.decodeValue
import ixlevia.checker.recordException

internal class PinCheckCoroutine(
    private val viewModel: MainViewModel
) {

    operator fun invoke() {
        try {
            val i = viewModel.selectedIndex
            if (i < viewModel.pendingConfigs.size) {
                val config = viewModel.pendingConfigs[i]
                val ip = config.ip?.let { viewModel.application.decodeValue(it) }.toString()
                val request = PinRequest(ip, MainViewModel.PinCallerProvider(), PinResultCallback(viewModel, ip))
                // The result arrives through PinResultCallback, not through this method.
                AsyncTask.execute { request.run() }
            } else {
                viewModel.pinDeferred?.complete(null)
            }
        } catch (e: Exception) {
            // Failures while building the request are recorded and not rethrown.
            recordException(e)
        }
    }
}
