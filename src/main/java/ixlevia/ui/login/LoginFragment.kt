/*
 * Login screen that binds LoginViewModel to the layout and wires the buttons to LoginClickListener
 * and ActionClickListener. Scan and Google sign-in results go to LoginResultHandler. On start it
 * marks itself loading and asks the activity-scoped MainViewModel for the app config. Each config
 * emission then either logs in from saved data or shows the form. IP and config results are kept
 * in preferencesManager. A login response that carries a token clears the home screen's auth error
 * and runs the post-login step.
 */
package ixlevia.ui.login

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import senso.vpn.android.R
import databinding.FragmentLoginBinding
import ixlevia.base.BaseViewModel
import ixlevia.checker.observeLatest
import ixlevia.checker.recordException
import app.v2ray.GetConfigRes
import ipinfo.IpResponse
import ixlevia.network.models.login.LoginRes
import ixlevia.ui.homei.MainViewModel

class LoginFragment : BaseLoginFragment<FragmentLoginBinding>() {
    /**
     * The view model is created on first read of loginViewModel, which the click listeners and
     * result handlers also use.
     */
    private val loginViewModelLazy = viewModels<LoginViewModel>()
    val loginViewModel: LoginViewModel get() = loginViewModelLazy.value
    /**
     * Scoped to the activity, so the config, IP data and authError are the ones the home screen
     * also sees.
     */
    internal val mainViewModelLazy = activityViewModels<MainViewModel>()

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_login

    override fun getViewModel(): BaseViewModel = loginViewModel

    /**
     * Both launchers are property initializers because the Activity Result API requires
     * registration before the fragment reaches STARTED.
     */
    val scanLauncher = registerForActivityResult(
        com.journeyapps.barcodescanner.ScanContract(),
        LoginResultHandler(this, 0)
    )

    private val googleSignInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LoginResultHandler(this, 1)
    )

    override fun initViews() {
        binding?.apply {
            lifecycleOwner = this@LoginFragment
            viewModel = loginViewModel
        }
        observeLatest(loginViewModel.mutableLoginResult, ::onLoginSuccess)
        mainViewModelLazy.value.apply {
            // The this@LoginFragment labels are needed because inside apply the receiver is the
            // MainViewModel, while observation is bound to the fragment.
            this@LoginFragment.observeLatest(ipResponse, this@LoginFragment::onIpResponse)
            this@LoginFragment.observeLatest(appConfig, this@LoginFragment::onConfig)
            this@LoginFragment.observeLatest(appConfigFailure, this@LoginFragment::onAppConfigFailure)
        }
        // The string resource marks the link with <link0> tags, which are turned into a blue
        // anchor before HTML parsing. Kind 0 of ActionClickListener later reads this anchor's URL
        // back from the spans.
        val privacyHtml = getString(R.string.agree_the_privacy_policy).replace(
            oldValue = "<link0>",
            newValue = "<a href='https://vpnapp.example/privacy.html'><font color=#0000FF>"
        ).replace(
            oldValue = "</link0>",
            newValue = "</font></a>"
        )
        binding?.privacyPolicy?.text = Html.fromHtml(privacyHtml, Html.FROM_HTML_MODE_LEGACY)

        binding?.apply {
            privacyPolicy.setOnClickListener(ActionClickListener(0))
            supportLink.setOnClickListener(ActionClickListener(1))
            btnHelp.setOnClickListener(ActionClickListener(2))
            btnLogin.setOnClickListener(LoginClickListener(this@LoginFragment, 0))
            btnScan.setOnClickListener(LoginClickListener(this@LoginFragment, 1))
            btnPaste.setOnClickListener(LoginClickListener(this@LoginFragment, 2))
            // A layout without tvRegister gets no register listener and no error.
            root.findViewById<View>(R.id.tvRegister)?.setOnClickListener {
                findNavController().navigate(R.id.action_loginFragment_to_registerFragment)
            }
        }
        // Loading is switched on before the config request, so the form waits for onConfig.
        loginViewModel.setLoading(true)
        mainViewModelLazy.value.apply {
            viewModelScope.launch { configCallJob() }
        }
        // Still loading after 20 s: the pending work of both view models is cancelled.
        loginViewModel.viewModelScope.launch { onCreatedCoroutine(this@LoginFragment) }
    }

    private fun onLoginSuccess(loginModel: LoginRes?) {
        // Navigation happens only when a token is present. A null response or a missing token
        // leaves this screen shown. The screen confirms the login, then navigates up.
        loginModel?.data?.token?.let {
            // The home screen's report of a missing token is answered: it must not send the user back here.
            mainViewModelLazy.value.authError.value = null
            loginViewModel.viewModelScope.launch { onGetPlanSuccessCoroutine(this@LoginFragment) }
        }
    }

    private fun onIpResponse(response: IpResponse?) {
        // The IP response is stored only while no IP has been saved, so later emissions do not
        // overwrite it.
        if (preferencesManager.isIpSaved() == false) {
            preferencesManager.ipInfo = response
        }
    }

    private fun onConfig(config: GetConfigRes?) {
        // A null config or a config without android data stores a null version.
        if (preferencesManager.configVersion != config?.android?.version) {
            preferencesManager.configVersion = config?.android?.version
        }
        // Each config emission starts a login from the saved form when a token is stored, else
        // shows the form.
        loginViewModel.viewModelScope.launch {
            onConfigCoroutine(this@LoginFragment)
        }
    }

    private fun onAppConfigFailure(throwable: Throwable?) {
        // A null throwable returns here, so AppConfigFailureHandler runs only for a real failure.
        recordException(throwable ?: return)
        AppConfigFailureHandler(this)(throwable)
    }

    /** Kind 0 opens the privacy policy link of the text built above, 1 the config's support link, 2 its contact link. */
    inner class ActionClickListener(private val kind: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            val config = preferencesManager.configData
            val url = when (kind) {
                // This reads the first URLSpan of the text built in initViews. A text that is not
                // Spanned or has no span gives a null url.
                0 -> (binding?.privacyPolicy?.text as? Spanned)?.let { it.getSpans(0, it.length, URLSpan::class.java).firstOrNull()?.url }
                1 -> config?.supportUrl
                else -> config?.contactUrl
            }
            try {
                // Any exception from parsing the url or starting the viewer is recorded, and the
                // click then has no other effect.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                recordException(e)
            }
        }
    }

    companion object

}
