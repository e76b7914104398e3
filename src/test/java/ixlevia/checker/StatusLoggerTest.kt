/*
 * Checks both routes against a MockWebServer. Given a repository, the event is posted directly;
 * without one it is queued as background work, whose request only shows up while the main looper
 * is turned. One "true" answer is enqueued for each of the two events.
 */
package ixlevia.checker

import android.os.Looper
import ixlevia.YashaApplication
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// logConnectStatus sends its event through the repository it is given, else through the work queue.
@RunWith(RobolectricTestRunner::class)
class StatusLoggerTest {
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun eventsReachTheBackendDirectlyOrAsWork() {
        val app = RuntimeEnvironment.getApplication() as YashaApplication
        repeat(2) { server.enqueue(MockResponse().setBody("true")) }
        app.preferences.setBaseUrl(server.url("/api/").toString())

        logConnectStatus(1, app.configRepository)
        // takeRequest blocks until a request arrives or ten seconds pass; it returns null on
        // timeout, and the !! turns that into a failure.
        val direct = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertTrue(direct.path!!.endsWith("addlogv9") && direct.body.readUtf8().contains("\"type\":\"Connect\""))

        logConnectStatus(2)
        var queued: RecordedRequest? = null
        // Polls up to 100 rounds, idling the main looper before each 100 ms wait so the queued
        // work gets its turns; once a request is caught, the elvis keeps it.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            queued = queued ?: server.takeRequest(100, TimeUnit.MILLISECONDS)
        }
        assertTrue(queued!!.body.readUtf8().contains("\"type\":\"App Disconnect\""))
    }
}
