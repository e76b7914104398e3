/*
 * findFreePort only probes ports; releasePort ignores its context and destroys every helper
 * process that ProcessRunner started.
 */
package ang.util

import android.content.Context
import ang.service.ProcessRunner
import java.io.IOException
import java.net.ServerSocket

object PortUtils {
    /** The first candidate port that can be bound right now (0 lets the system pick one); -1 if none. */
    fun findFreePort(candidates: List<Int>): Int {
        for (port in candidates) {
            try {
                // The probe socket closes at once; with candidates 10808 and 0, this gives 10808
                // if it is free, else a port the system picks.
                ServerSocket(port).use { return it.localPort }
            } catch (e: IOException) {
                continue
            }
        }
        return -1
    }

    /** Frees the local ports the helper processes hold, by stopping those still running. */
    fun releasePort(context: Context) = ProcessRunner.stopAll()
}
