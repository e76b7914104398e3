/*
 * Passes a file descriptor to a process listening on a filesystem-namespace Unix socket at the
 * given path. Each attempt first waits, then connects, attaches the descriptor and writes one byte
 * so that the descriptor has data to travel with.
 */
package ang.service

import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.util.Log
import java.io.FileDescriptor
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the file descriptor over a local socket, retrying with growing delays.
 */
internal class SendFdTask(
    private val service: V2RayVpnService,
    private val socketPath: String,
    private val fileDescriptor: FileDescriptor?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var tries = 0
        while (true) {
            try {
                // The wait doubles on each attempt, 50, 100, 200 up to 3200 ms, and even the first
                // attempt waits.
                Thread.sleep(50L shl tries)
                Log.d(service.packageName, "sendFd tries: $tries")
                LocalSocket().use { ls ->
                    ls.connect(LocalSocketAddress(socketPath, LocalSocketAddress.Namespace.FILESYSTEM))
                    ls.setFileDescriptorsForSend(arrayOf(fileDescriptor))
                    ls.outputStream.write(42)
                }
                break
            } catch (e: Exception) {
                Log.d(service.packageName, e.toString())
                // After the seventh failed attempt the loop ends with no further report.
                if (tries > 5) break
                ++tries
            }
        }
    }
}
