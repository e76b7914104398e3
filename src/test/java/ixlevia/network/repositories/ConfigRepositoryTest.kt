/*
 * Runs ConfigRepositoryImpl's flows against BackendServer, a local backend started for each test
 * whose base URL is stored before any repository is built. Each call returns a flow that emits
 * NetworkLoading.Loading first and then a NetworkSuccess or NetworkError. The tests read either
 * the whole list or only the last value. An error answer keeps the backend's message with the
 * HttpException as cause; a failed connection surfaces as an IOException.
 */
package ixlevia.network.repositories

import android.app.Application
import app.network.api.ApiClient
import backend.BackendServer
import baseurl.AddBaseUrlRequest
import device.ActiveDeviceRequest
import device.DeviceInfo
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkSuccess
import ixlevia.storage.sharedpreferences.PreferencesStore
import java.io.IOException
import java.net.ServerSocket
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import register.RegisterRequest
import request.AccountRequest
import retrofit2.HttpException

// The repository's flows against the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class ConfigRepositoryTest {
    private lateinit var server: BackendServer
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Both are getters, so every use builds a new ConfigRepositoryImpl that reads whatever base
     * URL is stored at that moment.
     */
    private val repo get() = ConfigRepository.ConfigRepositoryImpl(context)

    @Before
    fun setUp() {
        server = BackendServer().start()
        PreferencesStore.getInstance(context).setBaseUrl(server.baseUrl)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun callsEmitLoadingThenTheAnswer() = runBlocking {
        val update = repo.updateDevice(DeviceInfo("10.0.0.1", "10.0.0.2", "dev-1")).toList()
        assertEquals(2, update.size)
        assertSame(NetworkLoading.Loading, update[0])
        // Exactly two emissions are expected: Loading, then the parsed true.
        assertEquals(true, (update[1] as NetworkSuccess).data)
        // A bare answer (the IP lookup, through the stand-in as proxy) is wrapped the same way.
        server.useAsProxy()
        // useAsProxy sends the lookup to the local server, so the reported address is the loopback
        // one.
        assertEquals("127.0.0.1", (repo.getIpDetail().last() as NetworkSuccess).data.query)
    }

    // The first load's base-URL registration and check-in, the support button's account info.
    @Test
    fun firstLoadAndAccountCallsReachTheBackend() = runBlocking {
        val prefs = PreferencesStore.getInstance(context)
        // Registers through the raw API and saves the answer first, so prefs.userId is set for
        // addBaseUrl.
        prefs.saveResponse((ApiClient(context).apiService.register(RegisterRequest("ana@example.org", "s3cret")) as NetworkSuccess).data)
        assertTrue(repo.addBaseUrl(AddBaseUrlRequest(prefs.userId, "app-1")).last() is NetworkSuccess)
        assertTrue(repo.getCheckIn().last() is NetworkSuccess)
        // A freshly registered account is not premium.
        assertEquals(false, (repo.fetchAccountInfo(AccountRequest("dev-1", "app-1")).last() as NetworkSuccess).data.premium)
    }

    @Test
    fun failuresEndInNetworkError() = runBlocking {
        // An error answer keeps the backend's text (the refused activation); a call that can't connect.
        val activation = repo.activeDevice(ActiveDeviceRequest("dev-1", "azsoft_1", null)).last() as NetworkError
        // The flow's error message is the backend's own text, and the 403 survives on the cause.
        assertEquals("activation refused", activation.error.message)
        assertEquals(403, (activation.error.cause as HttpException).code())
        // Binding port 0 yields a free port; use closes it at once, leaving a port where nothing
        // listens, so the next call cannot connect.
        val closed = ServerSocket(0).use { it.localPort }
        PreferencesStore.getInstance(context).setBaseUrl("http://127.0.0.1:$closed/")
        // The refused connection comes back as a NetworkError holding the IOException and is not
        // thrown.
        assertTrue((repo.getCheckIn().last() as NetworkError).error is IOException)
    }
}
