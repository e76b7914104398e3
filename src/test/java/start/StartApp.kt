/*
 * Runs one Robolectric test that boots the whole app against a local BackendServer, renders the
 * first screen to a PNG and stops the server in finally, whatever fails.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import backend.BackendServer
import ixlevia.storage.sharedpreferences.PreferencesStore
import ixlevia.ui.homei.MainYashaActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// The start (README): the host's part only. The backend stand-in runs on this machine, the B_URL page and the
// JVM proxy point the app at it, Robolectric starts YashaApplication and MainYashaActivity, the first loads run,
// and the screen is saved as target/start.png. Run: mvn -B test -Dtest=StartApp
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val backend = BackendServer().start().useAsProxy()
        try {
            val prefs = PreferencesStore.getInstance(RuntimeEnvironment.getApplication())
            // Stored before the activity is built, so the first loads read the page at this URL.
            prefs.putValue(prefs.sharedPreferences, "B_URL", backend.pageUrl)
            val activity = Robolectric.buildActivity(MainYashaActivity::class.java).setup().get()
            // 50 rounds of 100 ms looper time plus 20 ms of real sleep give 5 s on the main-thread
            // clock and at least 1 s in which background network threads can answer.
            repeat(50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            val root = activity.window.decorView
            // Measured and laid out at exactly 1080 by 1920, so the view tree draws at the
            // bitmap's size.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // PNG is lossless, so the quality value of 100 is ignored.
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen saved: target/start.png; base URL from the page: ${prefs.baseUrl()}")
        } finally {
            backend.stop()
        }
    }
}
