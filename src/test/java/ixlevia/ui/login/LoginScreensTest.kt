/*
 * Launches MainYashaActivity and clicks through the login, register, forgot-password and
 * update-password screens of its navigation graph. Each test runs against a local BackendServer
 * that is also set as the JVM proxy. Before each test, setUp points the base URL at the server,
 * presets ACCEPT_POLICY_V2 and registers one account through the API. The helpers read the current
 * destination and the shown fragment from the NavHostFragment. openLogin and openRegister reach
 * their screens and return the typed bindings. Outcomes are read from navigation, the snackbar
 * text, toasts, prefs.token and prefs.loginForm.
 */
package ixlevia.ui.login

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.network.api.ApiClient
import app.v2ray.ConfigData
import auth.LoginRequest
import backend.BackendServer
import com.journeyapps.barcodescanner.CaptureActivity
import databinding.AbstractRegisterBinding
import databinding.FragmentLoginBinding
import ixlevia.base.BaseFragment
import ixlevia.network.base.NetworkSuccess
import ixlevia.storage.sharedpreferences.PreferencesStore
import ixlevia.ui.homei.LoginCoroutine
import ixlevia.ui.homei.MainYashaActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import register.RegisterRequest
import senso.vpn.android.R
import testhost.waitUntil

// The login, register, forgot-password and update-password screens in MainYashaActivity against the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    private lateinit var server: BackendServer
    private lateinit var activity: MainYashaActivity
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferencesStore.getInstance(app)
    /**
     * The NavHostFragment sits in the activity's fragment manager under R.id.navMain. The shown
     * screen is in its child fragment manager, under the same id.
     */
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.navMain) as NavHostFragment
    private val destination get() = host.navController.currentDestination?.id
    private val screen get() = host.childFragmentManager.findFragmentById(R.id.navMain) as BaseFragment<*>

    @Before
    fun setUp() {
        // useAsProxy also makes the server the JVM proxy, so requests the app sends to other hosts
        // land on it too.
        server = BackendServer().start().useAsProxy()
        prefs.setBaseUrl(server.baseUrl)
        prefs.putValue(prefs.sharedPreferences, "ACCEPT_POLICY_V2", true)
        // Registered through the API before any activity exists, so the login tests have
        // credentials that work.
        runBlocking { ApiClient(app).apiService.register(RegisterRequest("ana@example.org", "s3cret")) }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Finds the snackbar's text view by its tag; the result is null while no snackbar is shown.
     */
    private fun snackbar() = activity.findViewById<ViewGroup>(android.R.id.content)!!
        .findViewWithTag<TextView>("snackbar_text")?.text?.toString()

    // Without a token the home screen sends the user to the login screen, whose config load reports it again.
    private fun openLogin(): FragmentLoginBinding {
        activity = Robolectric.buildActivity(MainYashaActivity::class.java).setup().get()
        // Waiting on authError as well ensures that the login screen's config load has reported
        // before the test starts typing.
        waitUntil { destination == R.id.loginFragment && (screen as LoginFragment).mainViewModelLazy.value.authError.value != null }
        return screen.binding as FragmentLoginBinding
    }

    // Login -> "Register".
    private fun openRegister(): AbstractRegisterBinding {
        openLogin().root.findViewById<View>(R.id.tvRegister).performClick()
        // screen.view != null means the new fragment's view exists, so its binding is usable.
        waitUntil { destination == R.id.registerFragment && screen.view != null }
        return screen.binding as AbstractRegisterBinding
    }

    private fun assertLoggedIn() {
        waitUntil { destination == R.id.mainFragment }
        assertTrue(prefs.token!!.isNotEmpty())
        assertEquals(app.getString(R.string.logged_in_successful), snackbar())
        // Two more seconds of looper time check that no delayed step moves the user off the home
        // screen after login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.mainFragment, destination)
    }

    @Test
    fun logsInWithEmailAndPassword() {
        val b = openLogin()
        b.etEmail.setText("ana@example.org")
        b.etPassword.setText("s3cret")
        b.btnLogin.performClick()
        assertLoggedIn()
        assertEquals("ana@example.org", prefs.loginForm?.username)
    }

    @Test
    fun refusesAnEmptyFieldAndAWrongPassword() {
        val b = openLogin()
        b.etPassword.setText("s3cret")
        b.btnLogin.performClick()
        // One second of looper time lets validation run; only the empty e-mail field should get an
        // error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(app.getString(R.string.validation_empty), b.tilEmail.error.toString())
        assertNull(b.tilPassword.error)

        b.etEmail.setText("ana@example.org")
        b.etPassword.setText("wrong")
        b.btnLogin.performClick()
        // A wrong password ends in a toast, with no stored token and no navigation.
        waitUntil { ShadowToast.getTextOfLatestToast() == "wrong e-mail or password" }
        assertNull(prefs.token)
        assertEquals(R.id.loginFragment, destination)
    }

    @Test
    fun logsInByQrCode() {
        openLogin().btnScan.performClick()
        // Robolectric records the scan launch instead of running it, and the test then feeds the
        // result back by hand as CaptureActivity's answer.
        val scan = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CaptureActivity::class.java.name, scan.component?.className)
        // The scanned text joins the e-mail and password with a colon, and the app logs in with
        // it.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "ana@example.org:s3cret"))
        assertLoggedIn()
    }

    @Test
    fun logsInByPastedText() {
        val b = openLogin()
        // The clipboard holds the same colon-joined text as the scan test, and the paste button
        // logs in from it.
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("login", "ana@example.org:s3cret"))
        b.btnPaste.performClick()
        assertLoggedIn()
    }

    @Test
    fun linksOpenPrivacySupportAndHelp() {
        // The support and contact URLs come from the stored CONFIG; here they are pages under the
        // local server.
        prefs.putValue(prefs.sharedPreferences, "CONFIG", ConfigData(supportUrl = "${server.baseUrl}support", contactUrl = "${server.baseUrl}contact"))
        val b = openLogin()
        // Drains the activities started while the screen opened, so only the intents from the
        // three clicks are read afterwards.
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        listOf(b.privacyPolicy, b.supportLink, b.btnHelp).forEach { it.performClick() }
        // The newest started activity comes first.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }
        // Reversed back into click order. The privacy link is a fixed URL, unlike the two URLs
        // taken from CONFIG.
        assertEquals(listOf("https://vpnapp.example/privacy.html", "${server.baseUrl}support", "${server.baseUrl}contact"), opened.map { it.dataString }.toList().reversed())
    }

    // Login -> Register -> back on the same login screen -> a login with the new account lands on home.
    @Test
    fun registersThenLogsIn() {
        val b = openRegister()
        b.emailInput.setText("bob@example.org")
        b.passInput.setText("pw1")
        b.confirmPassInput.setText("pw2")
        // Mismatched passwords fail on the form itself, with an error under the confirm field.
        b.button.performClick()
        assertEquals(app.getString(R.string.passwords_not_match), b.confirmPassLayout.error.toString())
        b.confirmPassInput.setText("pw1")
        b.button.performClick()
        waitUntil { destination == R.id.loginFragment && screen.view != null }
        assertEquals(app.getString(R.string.register_success), snackbar())
        // openRegister did not keep the login binding, so it is read again from the shown
        // fragment.
        val again = screen.binding as FragmentLoginBinding
        again.etEmail.setText("bob@example.org")
        again.etPassword.setText("pw1")
        again.btnLogin.performClick()
        assertLoggedIn()
    }

    @Test
    fun forgotPasswordShowsTheAnswer() {
        // The forgot-password screen is reached from a button on the register screen.
        openRegister().root.findViewById<View>(R.id.btnForgotPassword).performClick()
        waitUntil { destination == R.id.forgotPasswordFragment && screen.view != null }
        val b = screen.binding as databinding.FragmentForgotPasswordBinding
        b.etEmail.setText("ana@example.org")
        b.btnSubmit.performClick()
        // Each submit's answer arrives as a snackbar: a known e-mail gets reset_link_sent and an
        // unknown one gets email_not_registered.
        waitUntil { snackbar() == app.getString(R.string.reset_link_sent) }
        b.etEmail.setText("nobody@example.org")
        b.btnSubmit.performClick()
        waitUntil { snackbar() == app.getString(R.string.email_not_registered) }
    }

    @Test
    fun updatesEmailAndPassword() {
        val api = ApiClient(app).apiService
        // Logging in through the API and saving the response gives the activity a token from the
        // start, so it opens already logged in.
        runBlocking { prefs.saveResponse((api.login(LoginRequest(username = "ana@example.org", password = "s3cret")) as NetworkSuccess).data) }
        prefs.loginForm = LoginRequest(username = "ana@example.org", password = "s3cret")
        activity = Robolectric.buildActivity(MainYashaActivity::class.java).setup().get()
        // The update-password screen opens from the activity's options menu.
        shadowOf(activity).clickMenuItem(R.id.action_update_password)
        waitUntil { destination == R.id.updatePassFragment && screen.view != null }
        val b = screen.binding as databinding.AbstractUpdatePassBinding
        b.emailInput.setText("ana@example.net")
        b.passInput.setText("n3w")
        b.confirmPassInput.setText("n3w")
        b.button.performClick()
        waitUntil { destination == R.id.mainFragment }
        assertEquals(app.getString(R.string.password_updated), snackbar())
        // The silent login sends the saved form: it holds the new e-mail and password.
        assertEquals("ana@example.net", prefs.loginForm?.username)
        // Cleared so that the wait below can only be met by the answer to this new login.
        activity.viewModel.loginResponse.value = null
        runBlocking { LoginCoroutine(activity.viewModel).run() }
        // A token in the answer shows that the server accepted the updated e-mail and password.
        waitUntil { activity.viewModel.loginResponse.value?.data?.token != null }
    }
}
