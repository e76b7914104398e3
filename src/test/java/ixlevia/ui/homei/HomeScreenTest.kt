/*
 * Drives MainYashaActivity's MainFragment under Robolectric against BackendServer, which also acts
 * as the HTTP proxy so that lookups of outside hosts such as the IP stay local. setUp stores the
 * base URL, a token and the policy flag before launching, then finds MainFragment inside the
 * NavHostFragment. Tests push state into the view model, such as selectedConfig, connection state
 * or appConfig, and check bound views, dialogs, toasts, snackbars and started intents. waitUntil
 * polls because the work spans background threads and the main looper, and TunDevice is installed
 * as a shadow.
 */
package ixlevia.ui.homei

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import ang.service.V2RayVpnService
import app.network.api.ApiClient
import app.v2ray.ConfigData
import app.v2ray.ConfigRequest
import app.v2ray.GetConfigRes
import app.v2ray.V2rayConfig
import backend.BackendServer
import com.journeyapps.barcodescanner.CaptureActivity
import dialogs.StyledDialog
import ixlevia.ad.AdsState
import ixlevia.dialog.V2rayItem
import ixlevia.network.base.NetworkSuccess
import ixlevia.storage.sharedpreferences.PreferencesStore
import ixlevia.ui.homei.MainViewModel.ConnectionState
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import senso.vpn.android.R
import testhost.TunDevice
import testhost.waitUntil

// The home screen in MainYashaActivity against the backend stand-in; a signed-in user (a token is stored).
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TunDevice::class])
class HomeScreenTest {
    private lateinit var server: BackendServer
    private lateinit var activity: MainYashaActivity
    private lateinit var fragment: MainFragment
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferencesStore.getInstance(app)
    /**
     * vm and b are getters, so after a test relaunches the activity and reassigns fragment, they
     * follow the new fragment.
     */
    private val vm get() = fragment.viewModel
    private val b get() = fragment.binding!!

    @Before
    fun setUp() {
        // useAsProxy returns the server, so outside requests go through it as well.
        server = BackendServer().start().useAsProxy()
        prefs.setBaseUrl(server.baseUrl)
        prefs.putValue(prefs.sharedPreferences, "token_t", "home-test")
        // All three values are written before launch, so the activity already finds them during
        // its first start.
        prefs.putValue(prefs.sharedPreferences, "ACCEPT_POLICY_V2", true)
        activity = launch()
        fragment = mainFragment(activity)
    }

    @After
    fun tearDown() = server.stop()

    private fun launch() = Robolectric.buildActivity(MainYashaActivity::class.java).setup().get()

    private fun mainFragment(activity: MainYashaActivity): MainFragment {
        // The nav host and its content share the id navMain: the outer lookup finds the
        // NavHostFragment, and the lookup in its child manager finds the current destination.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navMain) as NavHostFragment
        return host.childFragmentManager.findFragmentById(R.id.navMain) as MainFragment
    }

    private fun text(id: Int) = app.getString(id)

    /**
     * Finds the snackbar text view by its tag under the content root; the result is null when no
     * snackbar is shown.
     */
    private fun snackbar() = activity.findViewById<ViewGroup>(android.R.id.content)!!
        .findViewWithTag<TextView>("snackbar_text")?.text?.toString()

    /**
     * Dismissed dialogs stay in the shadow's list, so only StyledDialog instances still showing
     * are kept.
     */
    private fun dialogs() = ShadowDialog.getShownDialogs().filterIsInstance<StyledDialog>().filter { it.isShowing }

    /**
     * This drains the shadow's queue of started activities, so each call consumes them; calling it
     * and ignoring the result clears earlier intents before a check.
     */
    private fun startedActivities(): List<Intent> = generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    /**
     * Sets the server and reports a full connection, then waits until the status text reads
     * connected, so later steps act on a connected screen.
     */
    private fun startFreeSession(server: V2rayConfig) {
        vm.selectedConfig.value = server
        vm.setConnectionState(ConnectionState.FullConnected("v2ray"))
        waitUntil { b.tvConnectStatus.text == text(R.string.connected) }
    }

    @Test
    fun showsSelectedServerStateAndIp() {
        vm.selectedConfig.value = V2rayConfig(name = "Local 1", subName = "loopback", ip = "127.0.0.1")
        vm.setConnectionState(ConnectionState.Disconnected("v2ray"))
        // The activity's first load looks the IP up (through the backend stand-in as proxy).
        waitUntil { b.tvIp.text.isNotEmpty() }
        assertEquals("Local 1", b.tvCurrentServerName.text.toString())
        assertEquals("loopback", b.tvCurrentServerSubName.text.toString())
        assertEquals(text(R.string.disconnected), b.tvConnectStatus.text.toString())
        // While disconnected, the main button reads start.
        assertEquals(text(R.string.start), b.ivBase.text.toString())
        assertEquals("127.0.0.1", b.tvIp.text.toString())
    }

    // The app-authenticity gate keeps the config load from fetching servers: the test starts behind it.
    @Test
    fun serverSheetListsByCountryAndATapSelects() {
        vm.loadServers(false)
        waitUntil { vm.serverList.value != null }
        val rows = b.bottomSheet.rvServers
        assertEquals(2, rows.childCount) // "Local" (2 servers) and "LocalPremium"
        // Tapping the first country expands it, inserting its two servers: 2 headers plus 2
        // children make 4 rows.
        rows.getChildAt(0).performClick()
        waitUntil { rows.childCount == 4 }
        // Row 1 is the first server of the expanded country.
        rows.getChildAt(1).performClick()
        waitUntil { vm.selectedConfig.value?.name == "Local 1" }
        assertEquals("Local 1", b.tvCurrentServerName.text.toString())

        rows.getChildAt(3).performClick() // the premium country: the other one folds
        // The first country folds while the premium one opens: 2 headers plus 1 premium server
        // make 3 rows.
        waitUntil { rows.childCount == 3 }
        // Row 2 is the premium server; for this user the only_s dialog appears and the selection
        // stays on Local 1.
        rows.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(text(R.string.only_s), dialogs().last().message.text.toString())
        assertEquals("Local 1", vm.selectedConfig.value?.name)
        // When the list comes again, the active server's country leads the sheet.
        vm.selectedConfig.value = vm.configsView.value!!.last()
        // updateConfigs rebuilds serverList from the same configs, now with the premium server
        // selected.
        vm.updateConfigs(vm.configsView.value)
        assertEquals("LocalPremium", (vm.serverList.value!![0] as V2rayItem.Parent).model.header)
    }

    @Test
    fun connectsThroughTheAdGateAndDisconnects() {
        vm.loadServers(false)
        waitUntil { vm.configsView.value != null }
        vm.selectedConfig.value = vm.configsView.value!![0]
        // The click runs the ad gate before connecting; the wait holds until starting has finished
        // and a service start has been requested.
        b.shadowView.performClick()
        waitUntil { !vm.isStarting && shadowOf(app).peekNextStartedService() != null }
        // Robolectric does not run a started service by itself, so the recorded intent is used to
        // create and start V2RayVpnService by hand, which lets the state reach FullConnected.
        val service = Robolectric.buildService(V2RayVpnService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        waitUntil { vm.connectionState.value is ConnectionState.FullConnected }
        assertNotNull(vm.adState.value) // the connect ad ran before the connection was let through
        assertEquals(text(R.string.connected), b.tvConnectStatus.text.toString())
        assertEquals(text(R.string.stop), b.ivBase.text.toString())

        // A second click on the same view disconnects.
        b.shadowView.performClick()
        waitUntil { b.tvConnectStatus.text == text(R.string.disconnected) }
        assertEquals(ConnectionState.Disconnected("v2ray"), vm.connectionState.value)
        // Destroying the service ends it so that it does not outlive this test.
        service.destroy()
    }

    // The connection up (through the ad gate's AdPassCoroutine): the address is looked up again.
    @Test
    fun showsTheIpLookedUpOnceConnected() {
        vm.selectedConfig.value = V2rayConfig(name = "Local 1", ip = "127.0.0.1")
        waitUntil { b.tvIp.text.isNotEmpty() }
        // Another text is written first, so the final assert shows that the address was fetched
        // again after connecting and not left over from before.
        b.tvIp.text = "10.0.0.7"
        fragment.startConnectJob(ConnectionState.Connected("v2ray"))
        // The progress bar leaving the screen marks the end of the lookup.
        waitUntil { b.tvConnectStatus.text == text(R.string.connected) && b.pbIp.visibility != View.VISIBLE }
        assertEquals("127.0.0.1", b.tvIp.text.toString())
    }

    @Test
    fun addsTimeByAnAd() {
        startFreeSession(V2rayConfig(name = "Local 1", ip = "127.0.0.1"))
        val before = fragment.selection.remainingTime
        b.btnAddTime.performClick()
        waitUntil { snackbar() == text(R.string.time_added_successfully) }
        // One grant stores 1,200,000 ms, which is 20 minutes, under EXTRA_TIME.
        assertEquals(1_200_000L, prefs.sharedPreferences.getLong("EXTRA_TIME", 0))
        assertTrue(fragment.selection.remainingTime > before)

        // Reopened in the same session: the granted time still counts, and a second grant adds to it.
        activity = launch()
        fragment = mainFragment(activity)
        startFreeSession(V2rayConfig(name = "Local 1", ip = "127.0.0.1"))
        b.btnAddTime.performClick()
        waitUntil { snackbar() == text(R.string.time_added_successfully) }
        // The second grant adds to the first: 2 × 1,200,000 = 2,400,000 ms.
        assertEquals(2_400_000L, prefs.sharedPreferences.getLong("EXTRA_TIME", 0))
        // The margin of 2,000,000 ms, below the 2,400,000 granted, leaves room for time that
        // passed; the check passes only if both grants count.
        assertTrue(fragment.selection.remainingTime > before + 2_000_000L)
    }

    // The app-open ad at start: shown unless the config disables ads.
    @Test
    fun appOpenAdFollowsTheConfig() {
        for (disabled in listOf(true, false)) {
            // AdsState.liveData outlives each launch, so it is cleared first; a non-null value
            // afterwards means the app-open ad path ran.
            AdsState.liveData.value = null
            // The config is stored before launch so that the new activity reads it at start.
            prefs.putValue(prefs.sharedPreferences, "CONFIG", ConfigData(isAdDisabled = disabled, isAppOpenAdEnabled = true))
            launch()
            shadowOf(Looper.getMainLooper()).idle()
            // With ads disabled the value must stay null; with ads enabled it must be set.
            assertEquals(!disabled, AdsState.liveData.value != null)
        }
    }

    // A lost service state answered within the wait: the live link is neither restarted nor dropped.
    @Test
    fun aServiceAnsweringWithinTheWaitKeepsItsLink() {
        val network = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        // The active network gets the internet capability, and every registered callback hears
        // that it is available, so the fragment sees a usable link.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, internet)
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
        // The saved config is checked after the wait and must still be there.
        prefs.v2rayConfig = V2rayConfig(name = "Local 1", ip = "127.0.0.1")
        vm.serviceMessage.value = true
        // Three seconds of main-looper time let the wait run out; afterwards the state must not be
        // Connecting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(vm.connectionState.value is ConnectionState.Connecting)
        assertNotNull(prefs.v2rayConfig)
    }

    @Test
    fun sessionEndDisconnectsAFreeUser() {
        // A freeTime of 2,000 ms is shorter than the 3 seconds idled below, so the free session
        // runs out inside the test.
        startFreeSession(V2rayConfig(name = "Local 1", freeTime = 2_000L))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(text(R.string.disconnected), b.tvConnectStatus.text.toString())
        assertEquals(ConnectionState.Disconnected("v2ray"), vm.connectionState.value)
        // The stored start time is reset to 0 once the session ends.
        assertEquals(0L, prefs.startTime())
    }

    @Test
    fun showsTheDaysOfEachDeliveredConfig() {
        for (days in listOf(25, 5)) {
            // Two configs arrive in turn, 25 and 5 days, so the text must follow each one.
            vm.appConfig.value = GetConfigRes(ConfigData(remainingDays = days))
            shadowOf(Looper.getMainLooper()).idle()
            // getQuantityString takes the count twice: once to pick the plural form, once as the
            // format argument.
            assertEquals(app.resources.getQuantityString(R.plurals.days_left, days, days), b.tvCurrentPlan.text.toString())
        }
    }

    // Menu -> scan code: a well-formed code goes to the backend's activation, whose refusal is shown.
    @Test
    fun scansAnActivationCodeAndShowsTheRefusal() {
        shadowOf(activity).clickMenuItem(R.id.action_qr)
        // Takes started-for-result activities until the scanner's, skipping any others started
        // before.
        val scan = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.component?.className == CaptureActivity::class.java.name }.intent
        // The code comes back in SCAN_RESULT, the extra that the scanner library fills in.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "azsoft_0123456789"))
        // The backend's refusal text is shown as a toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "activation refused" }
    }

    @Test
    fun copiesTheServerIp() {
        vm.selectedConfig.value = V2rayConfig(name = "Local 1", ip = "127.0.0.1")
        // A tap on the country area copies the selected server's ip to the clipboard and shows the
        // copied toast.
        b.clCountryRoot.performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("127.0.0.1", clip.getItemAt(0).text.toString())
        assertEquals(text(R.string.copied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun remoteConfigShowsMessageAndUpdateDialogs() {
        // With latestVersion 40 the update dialog is the optional kind, which offers remind me
        // later.
        vm.appConfig.value = GetConfigRes(ConfigData(showTitleDialog = true, message = "Servers change tonight", latestVersion = 40))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialogs().any { it.message.text.toString() == "Servers change tonight" })
        // The update dialog is the last one shown, after the message dialog.
        val optional = dialogs().last()
        assertEquals(text(R.string.remind_me_later), optional.negativeButton.text.toString())
        optional.positiveButton.performClick()
        assertTrue(startedActivities().any { it.dataString == "https://play.google.com/store/apps/details?id=${app.packageName}" })
        // The optional dialog closes after its positive button opens the store page.
        assertFalse(optional.isShowing)

        // A fresh activity keeps the dialogs of the first part apart from the forced one.
        activity = launch()
        fragment = mainFragment(activity)
        // minVersion 40 makes the update mandatory.
        vm.appConfig.value = GetConfigRes(ConfigData(showTitleDialog = true, minVersion = 40))
        shadowOf(Looper.getMainLooper()).idle()
        // Drains the intents started so far, so that single() below sees only the store page.
        startedActivities()
        val forced = dialogs().last()
        // The forced dialog cannot be cancelled and stays shown after its button opens the store.
        assertFalse(shadowOf(forced).isCancelable)
        assertEquals("Google", forced.positiveButton.text.toString())
        forced.positiveButton.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", startedActivities().single().dataString)
        assertTrue(forced.isShowing)
    }

    // The backend refuses the config with its own text; one that asks for an update raises the update dialog.
    @Test
    fun aConfigRefusalAskingForAnUpdateShowsTheDialog() {
        val refusing = MockWebServer()
        // The message in the 426 body must reappear as the dialog text.
        refusing.enqueue(MockResponse().setResponseCode(426).setBody("{\"message\":\"This version is retired, please update\"}"))
        prefs.setBaseUrl(refusing.url("/api/").toString())
        vm.connect("test", true)
        waitUntil { dialogs().any { it.message.text.toString() == "This version is retired, please update" } }
        // This server is not covered by tearDown, so it is shut down here.
        refusing.shutdown()
    }

    // A user's disconnect while the backend can't be reached is sent once it is back (through the work queue).
    @Test
    fun anOfflineDisconnectArrivesLater() {
        val backend = MockWebServer()
        var online = false
        val tries = mutableListOf<Boolean>() // per "User Disconnect" event received: whether it was taken
        backend.dispatcher = object : Dispatcher() {
            // The dispatcher runs on the server's own threads, so tries and online are accessed
            // under the same lock as the test thread.
            override fun dispatch(request: RecordedRequest) = synchronized(tries) {
                if (request.body.readUtf8().contains("User Disconnect")) tries += online
                // While offline, the connection is dropped after the request is read, so the send
                // fails.
                if (online) MockResponse().setBody("true") else MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
            }
        }
        prefs.setBaseUrl(backend.url("/api/").toString())
        startFreeSession(V2rayConfig(name = "Local 1"))
        // On a connected screen, this click is the user's disconnect.
        b.shadowView.performClick()
        waitUntil { synchronized(tries) { tries.isNotEmpty() } }
        Thread.sleep(500) // the failed send ends while the backend is still away
        synchronized(tries) { online = true }
        // Advances the main looper by 31 seconds so that a delayed retry can fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        // The test passes once any User Disconnect send arrived while the backend was online,
        // meaning the event was sent again and taken.
        waitUntil { synchronized(tries) { true in tries } }
        backend.shutdown()
    }

    @Test
    fun shareRateAndSupportOpenTheirIntents() {
        // Support opens the served contact URL (the config handed on behind the gate); without one, Telegram.
        vm.appConfig.value = (runBlocking { ApiClient(app).apiService.getConfig(ConfigRequest(null, null)) } as NetworkSuccess).data
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialogs().isEmpty()) // the shipped config is the normal state
        // Drains the intents started so far, so last() below sees the one the button starts.
        startedActivities()
        b.btnReCharge.performClick()
        // The served contact URL lies under the backend's base URL.
        assertEquals("${server.baseUrl}contact", startedActivities().last().dataString)
        // A stored config that carries only telegramId makes the button open a resolve link built
        // from that id.
        prefs.putValue(prefs.sharedPreferences, "CONFIG", ConfigData(telegramId = "local_support"))
        b.btnReCharge.performClick()
        assertEquals("tg://resolve?domain=local_support", startedActivities().last().dataString)

        b.ivShare.performClick()
        // single() needs exactly one intent: the chooser wrapping the send intent.
        val share = startedActivities().single()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.action)

        // A user's first disconnect asks for a review; yes opens the store page.
        startFreeSession(V2rayConfig(name = "Local 1"))
        // This first disconnect by the user brings up the review dialog.
        b.shadowView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val review = dialogs().last()
        assertEquals(text(R.string.your_feedback), review.title.text.toString())
        review.positiveButton.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", startedActivities().last().dataString)
    }
}
