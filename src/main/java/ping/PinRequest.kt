/*
 * Blocking reachability probe. Any exception, an unknown host included, counts as unreachable, and
 * run blocks the caller for up to 3 s plus the name lookup.
 */
package ping

import java.net.InetAddress

/**
 * Checks whether ip answers within TIMEOUT_MS and hands the answer to callback (on the calling thread).
 */
class PinRequest(private val ip: String, private val caller: Any, private val callback: (Boolean) -> Unit) {
    fun run() {
        callback(runCatching { InetAddress.getByName(ip).isReachable(TIMEOUT_MS) }.getOrDefault(false))
    }

    private companion object {
        const val TIMEOUT_MS = 3000
    }
}
