/*
 * Robolectric tests that start a service, then wait for broadcasts on the activity action carrying
 * an int key extra. Received intents collect in received, and await removes the first one with the
 * wanted key, so each broadcast satisfies exactly one wait. Configs are small vless outbounds to
 * localhost, so the delay tests can aim at ports the test opens or closes itself.
 */
package ang.service

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import ang.util.ConfigImporter
import ang.util.MessageUtil
import ang.util.MmkvManager
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testhost.TunDevice
import testhost.waitUntil

/** The service side as the activity sees it: broadcasts on com.v2ray.ang.action.activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = V2RayServiceTest.App::class, shadows = [TunDevice::class])
class V2RayServiceTest {
    class App : Application(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = object : ServiceContract {
            override fun injectVpnService(service: V2RayVpnService) {}
        }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val received = mutableListOf<Intent>()

    @Before
    fun setUp() {
        // Initialized before every test body; the hysteria2 test writes to
        // MmkvManager.settingsStorage.
        MmkvManager.initialize(app)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received += intent
            }
        }
        app.registerReceiver(receiver, IntentFilter(MessageUtil.ACTION_ACTIVITY), Context.RECEIVER_NOT_EXPORTED)
    }

    private fun await(key: Int, match: (Intent) -> Boolean = { true }): Intent {
        var found: Intent? = null
        // An intent without a key extra reads as 0 and matches no awaited key. The matched intent
        // is removed, so a later await cannot take it again.
        waitUntil { received.firstOrNull { it.getIntExtra("key", 0) == key && match(it) }?.also { received -= it; found = it } != null }
        return found!!
    }

    private fun config(port: Int) =
        """{"outbounds":[{"protocol":"vless","settings":{"vnext":[{"address":"127.0.0.1","port":$port,"users":[]}]}}]}"""

    @Test
    fun connectRegisterDisconnect() {
        ConfigImporter.importConfig(config(443), "")
        V2RayController.startService(app)
        // Under Robolectric, startService only records the intent; nextStartedService takes it,
        // and the controller creates and starts the service with it.
        val controller = Robolectric.buildService(V2RayVpnService::class.java, shadowOf(app).nextStartedService)
        val service = controller.create().startCommand(0, 1).get()
        await(31)
        assertTrue(service.isRunning && service.isVpnActive)

        MessageUtil.sendMsg(app, "com.v2ray.ang.action.service", 1, "")
        await(11)

        V2RayController.stop()
        await(41)
        assertFalse(service.isRunning || service.isVpnActive)
        controller.destroy()
    }

    @Test
    fun startWithoutProfileFails() {
        // No intent is given and no config is imported in this test; the wait succeeds only on a
        // key-32 broadcast.
        Robolectric.buildService(V2RayVpnService::class.java).create().startCommand(0, 1)
        await(32)
    }

    @Test
    fun delayTestAgainstListenerAndClosedPort() {
        val service = Robolectric.buildService(V2RayTestService::class.java).create().get()
        // The listener stays open for the whole block, so its port accepts connections during both
        // tests.
        ServerSocket(0).use { listener ->
            val open = ConfigImporter.importConfig(config(listener.localPort), "")!!
            // The port is bound and released at once, so nothing listens on it when it is tested.
            val closed = ConfigImporter.importConfig(config(ServerSocket(0).use { it.localPort }), "")!!
            for (guid in listOf(open, closed)) {
                MessageUtil.sendMsg2TestService(app, 7, guid)
                // Robolectric does not deliver the started-service intent, so each one is passed
                // to onStartCommand by hand.
                service.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
            }
            // Results are matched by guid because the two answers need not arrive in send order;
            // each content is a Pair of guid and delay.
            fun delayOf(guid: String) = (await(71) { (it.getSerializableExtra("content") as Pair<*, *>).first == guid }
                .getSerializableExtra("content") as Pair<*, *>).second as Long
            assertTrue(delayOf(open) >= 0)
            assertEquals(-1L, delayOf(closed))
        }
    }

    // A Hysteria2 profile is timed through its client's proxy port: an answer other than 204 is a failed test.
    @Test
    fun hysteria2DelayTestWithAWrongStatusFails() {
        val service = Robolectric.buildService(V2RayTestService::class.java).create().get()
        MmkvManager.settingsStorage.encode("pref_delay_test_url", "http://delay.test/generate_204")
        val guid = ConfigImporter.importConfig("hysteria2://pw@127.0.0.1:443/#hy2", "")!!
        // In the client's place: once its config file names the port, that port answers 500.
        thread(isDaemon = true) {
            var file: File? = null
            // Polls the cache dir in a tight loop, with no sleep, until the client's hy2_ config
            // file appears.
            while (file == null) file = service.cacheDir.listFiles()?.firstOrNull { it.name.startsWith("hy2_") }
            // The port comes from the file name; for example, hy2_10808.json gives 10808.
            ServerSocket(file.name.removePrefix("hy2_").removeSuffix(".json").toInt()).use { proxy ->
                proxy.accept().use { client ->
                    client.getInputStream().bufferedReader().lineSequence().first { it.isEmpty() }
                    client.getOutputStream().write("HTTP/1.1 500 Internal Server Error\r\nContent-Length: 0\r\n\r\n".toByteArray())
                }
            }
        }
        MessageUtil.sendMsg2TestService(app, 7, guid)
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
        assertEquals(-1L, (await(71).getSerializableExtra("content") as Pair<*, *>).second)
    }
}
