/*
 * A start runs startVpn: the selected profile's config, then the tun, then a non-VPN network
 * request, then in coroutines the tun handoff and the core start, followed by the traffic monitor.
 * stopVpn undoes these in reverse order and is reached from a restart, a revoke, stopV2Ray or
 * onDestroy.
 */
package ang.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.Process
import android.util.Log
import ang.util.ConfigHelper
import ang.util.MessageUtil
import config.ConfigLoader
import dagger.hilt.android.internal.managers.ServiceComponentManager
import ixlevia.network.repositories.ConfigRepository
import java.io.File
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import senso.vpn.android.R

/**
 * The VPN: on start it opens the tun with the selected profile's config, hands the tun on, starts the
 * core and watches the traffic. Reports on com.v2ray.ang.action.activity: 31 started, 32 start failed,
 * 41 stopped, 61 the VPN was revoked, and 11 / 12 (running / not) when the activity registers (1).
 */
class V2RayVpnService : VpnService() {

    val stats = ServiceStats()

    /**
     * Set by injectVpnService at the top of onCreate; reading it earlier throws.
     */
    lateinit var configRepository: ConfigRepository

    /**
     * stopVpn cancels only this scope's children, so the scope stays usable for the next start.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var tun: ParcelFileDescriptor? = null
    private var networkCallback: VpnNetworkCallback? = null

    private val connectivity get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val isRunning get() = V2RayCoreHolder.isRunning

    /**
     * True from tun setup until stopVpn, even while the core has not started yet.
     */
    val isVpnActive get() = tun != null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getIntExtra("key", 0) == 1) {
                // isRunning asks the core controller, so an open tun with a stopped core answers
                // 12.
                MessageUtil.sendMessage(this@V2RayVpnService, if (isRunning) 11 else 12, "")
            }
        }
    }

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as ServiceContract).injectVpnService(this)
        super.onCreate()
        V2RayCoreHolder.service = this
        val filter = IntentFilter(MessageUtil.ACTION_SERVICE)
        // The overload with flags exists from API 33; not exported keeps other apps' broadcasts
        // out.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED) else registerReceiver(receiver, filter)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A repeated start closes the old tun and core before opening new ones.
        if (tun != null) stopVpn()
        startVpn()
        return START_STICKY
    }

    override fun onRevoke() {
        // Android calls this when the VPN permission is withdrawn, for example when another VPN
        // starts.
        MessageUtil.sendMessage(this, 61, "")
        stopV2Ray(this)
    }

    override fun onDestroy() {
        stopVpn()
        unregisterReceiver(receiver)
        // Clears the holder only if no newer instance has replaced it.
        if (V2RayCoreHolder.service === this) V2RayCoreHolder.service = null
        scope.cancel()
        super.onDestroy()
    }

    private fun startVpn() {
        val config = ConfigHelper.getSelectedConfig()?.let { ConfigLoader.getConfig(this, it) }
        // Covers both cases: no selected profile, and a profile without a stored config.
        if (config?.status != true) return fail("no config")
        val fd = establishTun() ?: return fail("no tun")
        tun = fd
        val callback = VpnNetworkCallback(this)
        // The callback is kept so that stopVpn can unregister it.
        connectivity.requestNetwork(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN).build(), callback
        )
        networkCallback = callback
        // Set before the core coroutine starts, since startCore reads it.
        V2RayCoreHolder.config = config.content
        scope.launch { SendFdTask(this@V2RayVpnService, File(filesDir, "sock_path").absolutePath, fd.fileDescriptor)(this) }
        scope.launch {
            // The traffic monitor starts only after the core start task returns.
            V2RayCoreStartTask()(this)
            TrafficMonitorTask(this@V2RayVpnService, this@V2RayVpnService)(this)
        }
    }

    private fun fail(reason: String) {
        MessageUtil.sendMessage(this, 32, reason)
        stopSelf()
    }

    /**
     * establish returns null without VPN permission, and exceptions also end as null; both lead to
     * fail.
     */
    private fun establishTun(): ParcelFileDescriptor? = try {
        Builder().setSession(getString(R.string.app_name)).setMtu(1500).addAddress(InetAddress.getByName("10.10.14.1"), 30)
            .addRoute(InetAddress.getByName("0.0.0.0"), 0).establish()
    } catch (e: Exception) {
        Log.e(packageName, "tun: $e")
        null
    }

    private fun stopVpn() {
        // The core goes first, then the network callback, the tun and the coroutines; any part
        // that is absent is skipped.
        V2RayCoreHolder.stopCore()
        networkCallback?.let { connectivity.unregisterNetworkCallback(it) }
        networkCallback = null
        tun?.close()
        tun = null
        scope.coroutineContext.cancelChildren()
    }

    /** Stops the core and the VPN, then the service itself. */
    fun stopV2Ray(context: Context) {
        stopVpn()
        stopSelf()
    }

    /** Whether a VPN network of this app's uid is up. */
    fun hasVpnUid(context: Context): Boolean {
        val cm = connectivity
        // ownerUid exists only from API 29, so on older systems any VPN network counts, even
        // another app's.
        return cm.allNetworks.any { network ->
            cm.getNetworkCapabilities(network)?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) && (Build.VERSION.SDK_INT < 29 || it.ownerUid == Process.myUid())
            } == true
        }
    }
}
