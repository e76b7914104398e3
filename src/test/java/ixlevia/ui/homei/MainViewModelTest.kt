/*
 * Drives MainViewModel against a BackendServer started for each test on this machine. The view
 * model is built on real ConfigRepository, AuthRepository, ApiClient and AppDatabase objects, and
 * the base URL in PreferencesStore points at the server, so every call goes out over HTTP. Each
 * test triggers one view-model step, then calls waitUntil to run the main looper until the awaited
 * LiveData or flag changes. It then asserts on the view model and on what was written to prefs,
 * MMKV or the database. Pointing the base URL at a "missing/" path makes the requests that follow
 * fail.
 */
package ixlevia.ui.homei

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Looper
import ang.service.V2RayVpnService
import ang.util.ConfigHelper
import ang.util.MessageUtil
import ang.util.MmkvManager
import app.network.api.ApiClient
import app.v2ray.ConfigData
import app.v2ray.GetPlanRes
import backend.BackendServer
import ixlevia.network.repositories.AuthRepository
import ixlevia.network.repositories.ConfigRepository
import ixlevia.storage.database.AppDatabase
import ixlevia.storage.sharedpreferences.PreferencesStore
import ixlevia.ui.homei.MainViewModel.ConnectionState
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import senso.vpn.android.R
import testhost.waitUntil

// MainViewModel against the backend stand-in: config, IP, server list, VPN start, service broadcasts, plan and status.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class MainViewModelTest {
    private lateinit var server: BackendServer
    private lateinit var vm: MainViewModel
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferencesStore.getInstance(app)

    @Before
    fun setUp() {
        // Initialized first, because the server-list test reads MmkvManager.serverStorage after
        // the view model has stored the selected profile there.
        MmkvManager.initialize(app)
        server = BackendServer().start()
        // This is set before the view model is built. Tests rewrite it mid-test, and the new value
        // takes effect for the requests that follow.
        prefs.setBaseUrl(server.baseUrl)
        val repo = ConfigRepository.ConfigRepositoryImpl(app, AppDatabase.open(app, null))
        vm = MainViewModel(app, prefs, repo, AuthRepository.AuthRepositoryImpl(ApiClient(app).apiService, app, prefs))
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun configLoadSuccessAndError() {
        vm.connect("test", true)
        waitUntil { vm.isConfigLoaded }
        assertEquals(0, vm.retryCount)
        assertNotNull(vm.authError.value) // no token stored yet
        assertNull(vm.appConfigFailure.value)

        // The same call, aimed at a path the server does not serve, must now set appConfigFailure.
        prefs.setBaseUrl(server.baseUrl + "missing/")
        vm.connect("test", true)
        waitUntil { vm.appConfigFailure.value != null }
    }

    @Test
    fun ipLookupUpdatesState() {
        vm.refreshAll(false)
        waitUntil { vm.ipResponse.value != null && vm.configRequest.value != null }
        // The lookup sees this machine's loopback address, and the same answer is kept in
        // prefs.ipInfo.
        assertEquals("127.0.0.1", vm.ipResponse.value!!.query)
        assertEquals("127.0.0.1", prefs.ipInfo!!.query)
        assertEquals("Loopback|Local network", vm.configRequest.value!!.isp)
    }

    // The app-authenticity gate keeps AppConfigCollector from loading servers: the test calls the step behind it.
    @Test
    fun serverListArrivesSortedStoredAndStartsTheService() {
        prefs.putValue(prefs.sharedPreferences, "CONFIG", ConfigData(isPremium = true))
        vm.loadServers(false)
        waitUntil { vm.configsView.value != null }
        val list = vm.configsView.value!!
        // The exact order is asserted, so the view model's sorting is part of this check.
        assertEquals(listOf("Local 1", "Local 2", "Local Premium"), list.map { it.name })
        // contentEquals compares bytes, so every entry must hold the same privBytes content as the
        // view model.
        assertTrue(list.all { it.privBytes.contentEquals(vm.privBytes) })
        // The list can show before the rows are stored, so the test polls until all three rows are
        // in the database.
        waitUntil { runBlocking { vm.configRepo.dao.getAll() }.size == 3 }

        // The first server's config, decrypted, becomes the selected profile and the service starts.
        vm.startConnection(list[0], false)
        // Checked without waiting: the state moves to Connecting during the call itself.
        assertEquals(ConnectionState.Connecting("v2ray"), vm.connectionState.value)
        waitUntil { !vm.isStarting }
        val guid = ConfigHelper.getSelectedConfig()!!
        // The profile saved in MMKV under the selected guid carries this server's port, so the
        // decrypted config points at the local server.
        assertTrue(MmkvManager.serverStorage.decodeString(guid)!!.contains("\"port\":${server.port}"))
        // Robolectric records started services instead of running them, and the next recorded one
        // must be V2RayVpnService.
        assertEquals(V2RayVpnService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    // A server list that selects no server: a spinner still on 12 s later is cleared.
    @Test
    fun loadingLeftOnAfterTheServerListIsCleared() {
        vm.loadServers(false)
        waitUntil { vm.configsView.value != null }
        vm.setLoading(true)
        // Advances the main looper's clock by 12 s at once, so a delayed clear posted by the view
        // model runs without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        assertEquals(false, vm.loading.value)
    }

    @Test
    fun serviceBroadcastMovesConnectionState() {
        // Without this registration, the messages sent below reach no receiver.
        app.registerReceiver(vm.serviceReceiver, IntentFilter(MessageUtil.ACTION_ACTIVITY), Context.RECEIVER_NOT_EXPORTED) // as the activity does
        MessageUtil.sendMessage(app, 11, "")
        waitUntil { vm.connectionState.value == ConnectionState.Connected("v2ray") }
        assertEquals(true, vm.serviceMessage.value)
        MessageUtil.sendMessage(app, 32, "")
        waitUntil { vm.connectionState.value == ConnectionState.Disconnected("v2ray") }
        assertEquals(false, vm.serviceMessage.value)
    }

    @Test
    fun planAndStatusResults() = runBlocking {
        // No plan bought: the empty answer stores a blank plan.
        GetPlanCoroutine(vm)()
        assertEquals(GetPlanRes(), vm.planResult.value)
        assertTrue(prefs.sharedPreferences.contains("PLAN"))

        SetTokenCoroutine(vm)()
        assertEquals(false, vm.statusResult.value)
        prefs.setBaseUrl(server.baseUrl + "missing/")
        SetTokenCoroutine(vm)()
        // A failed call records its error under LAST_ERROR with an Error_ prefix.
        assertTrue(prefs.sharedPreferences.getString("LAST_ERROR", null)!!.startsWith("Error_"))
        // The user-facing error is posted to the main thread, so the looper must run before it can
        // be read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.something_is_wrong_please_try_later), vm.error.value?.message)
    }
}
