/*
 * Keeps the last byte count in a process-wide object, so each check is compared with the one
 * before it, whichever caller made it.
 */
package ixlevia.checker

import android.net.TrafficStats
import android.os.Process
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkSuccess
import ixlevia.network.repositories.ConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Whether traffic still flows through the VPN: the app's byte counters moved since the last check, or
 * else an IP lookup through [ConfigRepository] answers within 10 s.
 */
object TrafficChecker {
    /**
     * -1 means no earlier sample, so the first check never counts as moved and always falls
     * through to the IP lookup.
     */
    private var lastBytes = -1L

    suspend fun check(scope: CoroutineScope, repository: ConfigRepository): Boolean {
        val uid = Process.myUid()
        val bytes = TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid)
        // Example: last 1000 and now 1500 gives true; last -1 gives false even with traffic.
        val moved = bytes > lastBytes && lastBytes >= 0
        lastBytes = bytes
        if (moved) return true
        // first skips Loading and waits for a real result. A timeout gives null, which is not
        // NetworkSuccess, so the check returns false.
        return withTimeoutOrNull(10_000L) { repository.getIp().first { it !is NetworkLoading } } is NetworkSuccess
    }
}
