package app.network.api

import account.GlobalRequest
import android.app.Application
import app.v2ray.ConfigRequest
import app.v2ray.GetServerReq
import app.v2ray.V2rayConfig
import auth.LoginRequest
import backend.BackendServer
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkSuccess
import ixlevia.network.base.ResultKind
import ixlevia.storage.sharedpreferences.PreferencesStore
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import libv2ray.Libv2ray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import register.RegisterRequest

// The app's own ApiClient against the backend stand-in, reached through the stored base URL.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendRoundTripTest {
    private lateinit var server: BackendServer
    private val context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferencesStore.getInstance(context)

    @Before
    fun setUp() {
        server = BackendServer().start()
        prefs.setBaseUrl(server.baseUrl)
    }

    @After
    fun tearDown() = server.stop()

    private fun api() = ApiClient(context).apiService

    private fun signUp(): String = runBlocking {
        val registered = api().register(RegisterRequest("ana@example.org", "s3cret")) as NetworkSuccess
        assertTrue(api().login(LoginRequest(username = "ana@example.org", password = "wrong")) is NetworkError)
        val login = (api().login(LoginRequest(username = "ana@example.org", password = "s3cret")) as NetworkSuccess).data
        assertNotEquals(registered.data.data?.token, login.data?.token)
        prefs.saveResponse(login)
        login.data!!.token!!
    }

    @Test
    fun registerThenLoginIssuesAToken() = runBlocking {
        val token = signUp()
        assertEquals(token, prefs.token)
        // TokenInterceptor sends the stored token: the account it names takes the new password.
        assertTrue((api().updateEmailPassword(RegisterRequest("ana@example.org", "n3w")) as NetworkSuccess).data)
        assertTrue(api().login(LoginRequest(username = "ana@example.org", password = "n3w")) is NetworkSuccess)
    }

    @Test
    fun configAndIpLookup() = runBlocking {
        signUp()
        val config = (api().getConfig(ConfigRequest("isp", "127.0.0.1", false, "xx")) as NetworkSuccess).data.android
        assertEquals(server.baseUrl, config.updateUrl)
        assertEquals(server.pageUrl, config.baseUrl)
        assertFalse(config.isPremium!!)
        assertTrue((api().getPlan(GlobalRequest()) as NetworkError).error is ResultKind.EmptyResultKind)
        server.useAsProxy()
        assertEquals("127.0.0.1", api().fetchIpApi().query)
    }

    @Test
    fun serverListDecryptsOnTheAppSide() = runBlocking {
        val token = signUp()
        val pair = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        val publicKey = Base64.getEncoder().encodeToString(pair.public.encoded)
        val request = GetServerReq("isp", "127.0.0.1", 1, 0, null, false, null, publicKey)
        val servers = (api().sendConfigUpdate(token, request) as NetworkSuccess).data.servers!!.v2ray!!
        val (free, premium) = servers.partition { it.isPremiumServer != true }
        assertTrue(free.isNotEmpty() && premium.all { it.ciphertext == null })
        for (server in free) {
            val text = open(server, pair.private)
            assertTrue(JSONObject(text).has("outbounds"))
            // The outbound points at a port that answers, so a delay test has something to time.
            assertTrue(Libv2ray.measureOutboundDelay(text, "") >= 0)
        }
    }

    // BaseAppContext.decryptConfig is not written yet: the crypto.md steps, app side.
    private fun open(server: V2rayConfig, key: PrivateKey): String {
        val decoder = Base64.getDecoder()
        val serverKey = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(decoder.decode(server.serverPub)))
        val shared = KeyAgreement.getInstance("ECDH").run { init(key); doPhase(serverKey, true); generateSecret() }
        val aesKey = MessageDigest.getInstance("SHA-256").run { update(shared); digest(server.tag!!.toByteArray()) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"), GCMParameterSpec(128, decoder.decode(server.iv)))
        return String(cipher.doFinal(decoder.decode(server.ciphertext)))
    }
}
