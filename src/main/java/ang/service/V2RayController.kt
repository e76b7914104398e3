/*
 * startService only sends the start intent; stop reaches the running service through
 * V2RayCoreHolder and does nothing when none is registered.
 */
package ang.service

import android.content.Context
import android.content.Intent

/** Starts and stops the VPN service. */
object V2RayController {
    /** Connects with the selected profile (ConfigHelper.getSelectedConfig). */
    fun startService(context: Context) {
        context.startService(Intent(context, V2RayVpnService::class.java))
    }

    fun stop() {
        V2RayCoreHolder.service?.let { it.stopV2Ray(it) }
    }
}
