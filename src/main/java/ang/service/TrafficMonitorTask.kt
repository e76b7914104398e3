/*
 * Checks traffic every seven seconds for as long as the service reports running. When a check
 * fails while the service has a VPN UID and the VPN is active, it stops the core, releases the
 * port, zeroes the stats, clears the running flag and last error, cancels all WorkManager work and
 * logs a status. Errors are logged and do not end the loop.
 */
package ang.service

import android.content.Context
import android.util.Log
import androidx.work.WorkManager
import ang.util.PortUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ixlevia.checker.ConnectionLogger
import ixlevia.checker.TrafficChecker

/**
 * Periodically checks traffic while the VPN runs and stops it when no traffic is detected.
 */
internal class TrafficMonitorTask(
    private val service: V2RayVpnService,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (service.isRunning) {
            try {
                val trafficOk = TrafficChecker.check(scope, service.configRepository)
                if (trafficOk) {
                    Log.d(service.packageName, "Traffic OK")
                } else if (service.hasVpnUid(context) && service.isVpnActive) {
                    Log.e(service.packageName, "No traffic detected for VPN UID!")
                    service.stopV2Ray(context)
                    PortUtils.releasePort(context)
                    service.stats.setUplink(0L)
                    service.stats.setDownlink(0L)
                    service.stats.setRunning(false)
                    service.stats.setLastError(null)
                    WorkManager.getInstance(context).cancelAllWork()
                    ConnectionLogger.logConnectStatus(8)
                }
            } catch (e: Exception) {
                Log.e(service.packageName + " TrafficMonitor error", e.toString())
            }
            // isRunning is only read again at the top of the loop, so the wait also runs after a
            // stop.
            delay(7000L)
        }
    }
}
