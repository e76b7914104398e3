/*
 * Every broadcast goes through sendMsg, whose setPackage keeps delivery inside this app; test jobs
 * use startService instead.
 */
package ang.util

import android.content.Context
import android.content.Intent
import ang.service.V2RayTestService
import java.io.Serializable

/** The one broadcaster between the VPN service side and the UI: messages carry "key" and "content". */
object MessageUtil {
    /**
     * V2RayVpnService listens on this action; its answers come back on ACTION_ACTIVITY.
     */
    const val ACTION_SERVICE = "com.v2ray.ang.action.service"
    const val ACTION_ACTIVITY = "com.v2ray.ang.action.activity"

    fun sendMsg(ctx: Context, action: String, what: Int, content: Serializable) {
        ctx.sendBroadcast(Intent(action).setPackage(ctx.packageName).putExtra("key", what).putExtra("content", content))
    }

    /** To the activity's receiver (VpnStateReceiver). */
    fun sendMessage(ctx: Context, what: Int, content: Serializable) = sendMsg(ctx, ACTION_ACTIVITY, what, content)

    /** Asks V2RayTestService for a job, e.g. 7 with a profile guid: measure its delay (answered with 71). */
    fun sendMsg2TestService(ctx: Context, what: Int, content: Serializable) {
        // Starting the service creates it if needed, and each call becomes one onStartCommand
        // there.
        ctx.startService(Intent(ctx, V2RayTestService::class.java).putExtra("key", what).putExtra("content", content))
    }
}
