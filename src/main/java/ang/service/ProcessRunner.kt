/*
 * Each runner owns at most one process, while a shared set tracks every process any runner
 * started, so stopAll can destroy every helper at once, as PortUtils.releasePort does; stop
 * removes its own process from that set.
 */
package ang.service

import android.content.Context
import android.util.Log
import java.io.IOException

/** Runs one external helper process (e.g. the Hysteria2 client) in the app's files folder. */
class ProcessRunner {
    private var process: Process? = null

    fun start(context: Context, command: List<String>) {
        process = try {
            // Stderr is merged into stdout; a failed start is logged and leaves process null.
            ProcessBuilder(command).directory(context.filesDir).redirectErrorStream(true).start()
                .also { synchronized(running) { running += it } }
        } catch (e: IOException) {
            Log.w("senso.vpn.android", "process start failed: $e")
            null
        }
    }

    fun stop() {
        process?.let { it.destroy(); synchronized(running) { running -= it } }
        process = null
    }

    companion object {
        private val running = mutableSetOf<Process>()

        fun stopAll() = synchronized(running) {
            running.forEach { it.destroy() }
            running.clear()
        }
    }
}
