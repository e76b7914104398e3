/*
 * Loads a stored profile by guid, measures its delay and always reports the guid paired with the
 * delay to the service, using -1 for a missing profile, a config that fails to build, an exception
 * or a rejected response. Hysteria2 profiles start a local client process on a free port, and an
 * HTTP request sent through that port is timed. All other profiles have their full config built
 * and handed to the native library's outbound delay measurement with the configured test URL or a
 * default.
 */
package ang.service

import android.os.SystemClock
import android.util.Log
import ang.dto.EConfigType
import ang.dto.ProfileItem
import ang.util.Hysteria2Helper
import ang.util.MessageUtil
import ang.util.MmkvManager
import ang.util.PortUtils
import config.ConfigLoader
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import libv2ray.Libv2ray
import senso.vpn.android.R

/**
 * Measures the real delay of a profile and reports it to the UI.
 */
internal class RealPingTask(
    private val service: V2RayTestService,
    private val profileGuid: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val item = MmkvManager.getProfile(profileGuid)
        val ping = if (item != null) {
            if (item.configType == EConfigType.HYSTERIA2) {
                realPingHy2(item)
            } else {
                val realConfig = ConfigLoader.getConfig(service, profileGuid)
                // A false status means no usable config was produced, so no measurement is
                // attempted.
                if (realConfig.status) {
                    try {
                        val testUrl = MmkvManager.getSetting("pref_delay_test_url")
                            ?: "https://www.gstatic.com/generate_204"
                        Libv2ray.measureOutboundDelay(realConfig.content, testUrl)
                    } catch (e: Exception) {
                        Log.d("senso.vpn.android", "realPing: $e")
                        -1L
                    }
                } else -1L
            }
        } else -1L
        MessageUtil.sendMessage(service, 71, Pair(profileGuid, ping))
    }

    // Starts a local Hysteria2 client and measures the delay through its proxy port
    private fun realPingHy2(item: ProfileItem): Long {
        Log.d("senso.vpn.android", "realPingHy2")
        // This repeats the caller's check, so calling it with any other profile type returns -1
        // without starting a process.
        if (item.configType != EConfigType.HYSTERIA2) {
            return -1L
        }
        // The same port is written into the client config below and later used as the HTTP proxy
        // port in testConnection.
        val proxyPort = PortUtils.findFreePort(listOf(0))
        // A null config file returns -1 before any process is started.
        val configFile = Hysteria2Helper.createConfigFile(service, item, "0:$proxyPort") ?: return -1L
        val command = Hysteria2Helper.buildCommand(service, configFile)
        val process = ProcessRunner()
        process.start(service, command)
        // The fixed one-second wait gives the process time to start listening; if it is slower,
        // the request fails and the delay becomes -1.
        Thread.sleep(1000L)
        // Only the delay is kept; the status text is discarded.
        val delay = testConnection(proxyPort).first
        // testConnection catches every Exception, so the process is stopped on both success and
        // failure.
        process.stop()
        return delay
    }

    private fun testConnection(port: Int): Pair<Long, String> {
        var elapsed = -1L
        var connection: HttpURLConnection? = null
        val result = try {
            val url = URL(MmkvManager.getSetting("pref_delay_test_url") ?: "https://www.gstatic.com/generate_204")
            connection = url.openConnection(
                Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", port))
            ) as HttpURLConnection
            connection.connectTimeout = 30000
            connection.readTimeout = 30000
            connection.setRequestProperty("Connection", "close")
            // Redirects are not followed, so a redirect's own status is checked and rejected.
            connection.instanceFollowRedirects = false
            connection.useCaches = false
            // Only the responseCode call is timed, which covers connecting, sending and reading
            // the status; a start of 1000 and an end of 1180 give 180 ms.
            val start = SystemClock.elapsedRealtime()
            val code = connection.responseCode
            elapsed = SystemClock.elapsedRealtime() - start
            // && binds tighter than ||: accepted is 204, or 200 with an empty body. A wrong status
            // sets elapsed back to -1, so it counts as a failed test.
            if (code == 204 || code == 200 && connection.contentLengthLong == 0L) {
                service.getString(R.string.connection_test_available, elapsed)
            } else {
                elapsed = -1L
                throw IOException(service.getString(R.string.connection_test_error_status_code, code))
            }
        } catch (e: IOException) {
            Log.d("senso.vpn.android", "testConnection IOException: " + Log.getStackTraceString(e))
            service.getString(R.string.connection_test_error, e.message)
        } catch (e: Exception) {
            Log.d("senso.vpn.android", "testConnection Exception: " + Log.getStackTraceString(e))
            service.getString(R.string.connection_test_error, e.message)
        } finally {
            // Runs on success and on every failure path, including after a thrown status error.
            connection?.disconnect()
        }
        return Pair(elapsed, result)
    }
}
