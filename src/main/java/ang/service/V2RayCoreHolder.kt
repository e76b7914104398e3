/*
 * Links the VPN service and the core: the service registers itself and sets config, then startCore
 * builds a controller whose callbacks update the service's stats and broadcast its state; nothing
 * starts without a registered service.
 */
package ang.service

import android.util.Log
import ang.util.MessageUtil
import libv2ray.CoreCallbackHandler
import libv2ray.CoreController
import libv2ray.Libv2ray

/** The core of the running VPN service: started with [config], it reports 31 / 41, or 32 when it fails. */
object V2RayCoreHolder {
    @Volatile
    var service: V2RayVpnService? = null

    @Volatile
    var config = ""

    @Volatile
    private var controller: CoreController? = null

    val isRunning get() = controller?.isRunning == true

    fun startCore() {
        // Returns silently when no service has registered yet.
        val service = service ?: return
        val core = Libv2ray.newCoreController(CoreCallback(service))
        controller = core
        // A failed start records the error, reports 32 and stops the whole service, which also
        // closes the tun.
        try {
            core.startLoop(config)
        } catch (e: Exception) {
            Log.e(service.packageName, "core start failed: $e")
            service.stats.setLastError(e.toString())
            MessageUtil.sendMessage(service, 32, e.toString())
            service.stopV2Ray(service)
        }
    }

    fun stopCore() {
        // Does nothing before the first start, while no controller exists.
        controller?.stopLoop()
    }

    private class CoreCallback(private val service: V2RayVpnService) : CoreCallbackHandler {
        override fun startup(): Long {
            service.stats.setRunning(true)
            MessageUtil.sendMessage(service, 31, "")
            return 0
        }

        override fun shutdown(): Long {
            service.stats.setRunning(false)
            MessageUtil.sendMessage(service, 41, "")
            return 0
        }
    }
}
