/*
 * Forgot-password screen. Submit validates the e-mail field locally and sends it through the view
 * model, and a snackbar reports the Boolean answer.
 */
package ixlevia.ui.login.forgotpass

import androidx.fragment.app.viewModels
import databinding.FragmentForgotPasswordBinding
import ixlevia.base.BaseViewModel
import ixlevia.checker.observeLatest
import ixlevia.checker.setValidationError
import ixlevia.ui.homei.MainYashaActivity
import senso.vpn.android.R

/** Asks for a password reset of the typed e-mail and shows the server's answer. */
class ForgotPasswordFragment : ForgotPasswordBaseFragment<FragmentForgotPasswordBinding>() {
    private val forgotPasswordViewModel by viewModels<ForgotPasswordViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_forgot_password

    override fun getViewModel(): BaseViewModel = forgotPasswordViewModel

    override fun initViews() {
        // Without a binding, no listener or observer is set up.
        val b = binding ?: return
        b.btnSubmit.setOnClickListener {
            val email = b.etEmail.text.toString()
            b.tilEmail.setValidationError(email, getString(R.string.validation_empty))
            // An empty field only shows the validation error; no request is sent.
            if (email.isNotEmpty()) forgotPasswordViewModel.send(email)
        }
        // Null shows nothing. True picks reset_link_sent and false picks email_not_registered, and
        // the snackbar appears only when the host is MainYashaActivity.
        observeLatest(forgotPasswordViewModel.answer) { sent ->
            if (sent == null) return@observeLatest
            (activity as? MainYashaActivity)?.showSnackbar(getString(if (sent) R.string.reset_link_sent else R.string.email_not_registered))
        }
    }
}
