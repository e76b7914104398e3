/*
 * Handles a fetched base URL. Null or empty input is only logged. Any other value is logged with
 * the network type, stored without double quotes, and then initWebView is launched.
 */
package ixlevia.ui.homei

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ixlevia.checker.getNetworkType
import ixlevia.checker.recordException

internal class BaseUrlHandler(private val activity: MainYashaActivity) : (String?) -> Unit {
    override fun invoke(result: String?) {
        if (result.isNullOrEmpty()) {
            recordException(Throwable("Get-Base-URl-ERROR"))
            return
        }

        recordException(Throwable("Get-Base-URl-t=> official==>$result isp=> ${getNetworkType(activity, activity.preferences())}"))

        // A result made only of quote marks is not stored, but the web view still starts.
        if (result.replace("\"", "").isNotEmpty() && result.replace("\"", "") != "") {
            activity.preferences().setBaseUrl(result.replace("\"", ""))
        }

        activity.lifecycleScope.launch {
            activity.initWebView()
        }
    }
}
