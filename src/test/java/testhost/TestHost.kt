/*
 * Holds shared Robolectric helpers: a shadow for VpnService.Builder and a loop that polls a
 * condition while running the main looper.
 */
package testhost

import android.net.VpnService
import android.os.Looper
import android.os.ParcelFileDescriptor
import java.io.FileDescriptor
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

// What several Robolectric tests share: the tun device and waiting on the main looper.

/** The tun device the system would hand over: a descriptor that is not open. */
@Implements(VpnService.Builder::class)
class TunDevice {
    @Implementation
    fun establish() = ParcelFileDescriptor(FileDescriptor())
}

/** Runs the main looper (and its clock) until check holds. */
fun waitUntil(check: () -> Boolean) {
    // 300 rounds of 100 ms looper time plus 20 ms of sleep give 30 s on the looper clock and at
    // least 6 s of real time before the AssertionError.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (check()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
