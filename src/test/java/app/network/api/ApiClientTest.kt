/*
 * Exercises the Retrofit service that ApiClient builds, against a MockWebServer. It checks which
 * path each call reaches, which token header goes out, which body fields survive and how answers
 * turn into NetworkResult values. setUp starts the server first, then points the shared
 * PreferencesStore at its /api URL and stores a token, so every client that api() builds
 * afterwards reads both. Each test enqueues its responses before calling, and takeRequest returns
 * the recorded requests in the order the calls were made. The last test swaps the JVM's default
 * ProxySelector so that a call to an outside host lands on the same mock server.
 */
package app.network.api

import account.GlobalRequest
import android.app.Application
import app.v2ray.ConfigRequest
import app.v2ray.GetServerReq
import auth.LoginRequest
import com.google.gson.Gson
import com.google.gson.JsonObject
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess
import ixlevia.network.base.ResultKind
import ixlevia.storage.sharedpreferences.PreferencesStore
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ApiClientTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own server, and tearDown
     * shuts it down.
     */
    private val server = MockWebServer()
    private lateinit var prefs: PreferencesStore

    @Before
    fun setUp() {
        server.start()
        prefs = PreferencesStore.getInstance(RuntimeEnvironment.getApplication())
        // The stored base URL ends in /api, so every path asserted below starts with /api/.
        prefs.setBaseUrl(server.url("/api").toString())
        // The token stored under "token_t" is what the config call is expected to carry as its
        // "token" header; the login and getServers calls show that it is not added everywhere.
        prefs.putValue(prefs.sharedPreferences, "token_t", "tok-1")
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * A fresh ApiClient reads the base URL and token as they are stored at that moment, which is
     * why setUp writes both before any test calls this.
     */
    private fun api() = ApiClient(RuntimeEnvironment.getApplication()).apiService

    /**
     * Parses the recorded body as JSON; readUtf8 consumes the buffer, so each recorded body can be
     * read this way only once.
     */
    private fun json(request: RecordedRequest) = Gson().fromJson(request.body.readUtf8(), JsonObject::class.java)

    @Test
    fun interceptorsRouteToStoredBaseUrlAndAddTokenOnInterceptedCalls() = runBlocking {
        // Served in enqueue order: the first answer goes to getConfig, the second to login and the
        // third to getServers.
        server.enqueue(MockResponse().setBody("""{"android":{"appKey":"k1","restricted":false}}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"id":"u1","token":"t2"}}"""))
        server.enqueue(MockResponse().setBody("""{"gghhzzss":{"vvff":[{"lbkdo":"de-1","khjgf":"10.0.0.1"}]}}"""))
        val api = api()

        // The sent JSON must carry isp and type "official" and must leave out method and
        // languageCode entirely, not send them as null.
        val config = api.getConfig(ConfigRequest("isp|org", "1.2.3.4", true, "DE").copyWithVersion(39, "u1", "en"))
        assertEquals("k1", (config as NetworkSuccess).data.android.appKey)
        val configCall = server.takeRequest()
        assertEquals("/api/servers/public/configv4", configCall.path)
        assertEquals("tok-1", configCall.getHeader("token"))
        val configBody = json(configCall)
        assertEquals("isp|org", configBody["isp"].asString)
        assertEquals("official", configBody["type"].asString)
        assertTrue(!configBody.has("method") && !configBody.has("languageCode"))

        // setPath and setLanguage are both applied, yet only languageCode "en" shows up in the
        // body; the test expects no method field.
        val login = api.login(LoginRequest(username = "a@b.c", password = "p").apply { setPath("x"); setLanguage("en") })
        assertEquals("t2", (login as NetworkSuccess).data.data?.token)
        val loginCall = server.takeRequest()
        assertEquals("/api/servers/public/auth/loginv3", loginCall.path)
        // Login goes out without the stored token header.
        assertNull(loginCall.getHeader("token"))
        val loginBody = json(loginCall)
        assertEquals("a@b.c", loginBody["username"].asString)
        assertEquals("en", loginBody["languageCode"].asString)
        assertTrue(!loginBody.has("method"))

        val req = GetServerReq("isp", "1.2.3.4", 39, 1, null, false, "off", "pub")
        // values("token") must be a one-item list: the explicit token replaces the stored one
        // instead of being sent next to it.
        val servers = api.getServers("explicit", req)
        assertEquals("de-1", (servers as NetworkSuccess).data.servers?.v2ray?.first()?.name)
        val serverCall = server.takeRequest()
        assertEquals("/api/servers/public/771sensoppprrr", serverCall.path)
        assertEquals(listOf("explicit"), serverCall.headers.values("token"))
    }

    @Test
    fun responsesBecomeNetworkResults() = runBlocking {
        // These are consumed by ping, getPlan and logout in that order: a boolean body, an empty
        // body and a 500 error.
        server.enqueue(MockResponse().setBody("true"))
        server.enqueue(MockResponse().setBody(""))
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"error":"x"}"""))
        val api = api()

        assertEquals(true, (api.ping() as NetworkSuccess).data)
        // An empty 200 body becomes a NetworkError holding ResultKind.EmptyResultKind, not a
        // success with null data.
        val empty: NetworkResult<*> = api.getPlan(GlobalRequest())
        assertTrue((empty as NetworkError).error is ResultKind.EmptyResultKind)
        val failed: NetworkResult<*> = api.logout(GlobalRequest())
        // A non-2xx status is kept as Retrofit's HttpException, so callers can still read the
        // code, here 500.
        assertEquals(500, ((failed as NetworkError).error as HttpException).code())
        // With the server down the connection fails, and the IOException comes back inside a
        // NetworkError instead of being thrown.
        server.shutdown()
        assertTrue((api.ping() as NetworkError).error is java.io.IOException)
    }

    @Test
    fun externalCallsAreLeftAlone() = runBlocking {
        // This is saved so that the finally block restores the JVM-wide default and later tests
        // are not routed through this server.
        val previous = ProxySelector.getDefault()
        // The mock server stands in as HTTP proxy, so no outside host is reached.
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress(server.hostName, server.port)))
            // Connection failures are ignored; the test only needs select.
            override fun connectFailed(uri: URI, sa: SocketAddress, e: java.io.IOException) = Unit
        })
        try {
            server.enqueue(MockResponse().setBody("""{"query":"5.6.7.8","isp":"I","org":"O","as":"AS1"}"""))
            // fetchIpApi returns the parsed body itself, not a NetworkResult, so asName is read
            // without a cast.
            val ip = api().fetchIpApi()
            assertEquals("AS1", ip.asName)
            val call = server.takeRequest()
            // Through an HTTP proxy the request line carries the absolute URL, which shows the
            // call targeted the outside host and not the stored base URL.
            assertEquals("GET http://ip-api.com/json HTTP/1.1", call.requestLine)
            // No token header is sent: calls to other hosts go out without the stored token.
            assertNull(call.getHeader("token"))
        } finally {
            ProxySelector.setDefault(previous)
        }
    }
}
