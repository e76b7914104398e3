/*
 * Registration screen. The form fields are bound to RegisterViewModel, and the button registers
 * only when checkPasswordForm passes. A non-null registered result shows a snackbar and pops back.
 */
package ixlevia.ui.login.register

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import databinding.AbstractRegisterBinding
import ixlevia.base.BaseViewModel
import ixlevia.checker.observeLatest
import ixlevia.ui.homei.MainYashaActivity
import ixlevia.ui.login.checkPasswordForm
import senso.vpn.android.R

/** Sign-up (opened from the login screen): e-mail, password and its confirmation; links back to login and on to forgot-password. */
class RegisterFragment : RegisterBaseFragment<AbstractRegisterBinding>() {
    private val registerViewModel by viewModels<RegisterViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_register

    override fun getViewModel(): BaseViewModel = registerViewModel

    override fun initViews() {
        val b = binding ?: return
        // Setting the lifecycle owner lets the binding observe the view model's LiveData, which
        // keeps the fields in step with typed text.
        b.lifecycleOwner = this
        b.setViewModel(registerViewModel)
        b.button.setOnClickListener {
            registerViewModel.apply {
                // The values are read at click time, so the check sees what the bound fields hold
                // at that moment.
                if (checkPasswordForm(b.emailLayout, b.passLayout, b.confirmPassLayout, email.value, password.value, confirmPassword.value)) register()
            }
        }
        // The safe call means a layout without tvLogin or btnForgotPassword simply gets no
        // listener.
        b.root.findViewById<View>(R.id.tvLogin)?.setOnClickListener {
            findNavController().navigateUp()
        }
        b.root.findViewById<View>(R.id.btnForgotPassword)?.setOnClickListener {
            findNavController().navigate(R.id.action_registerFragment_to_forgotPasswordFragment)
        }
        observeLatest(registerViewModel.registered) {
            if (it == null) return@observeLatest
            (activity as? MainYashaActivity)?.showSnackbar(getString(R.string.register_success))
            // Back to the login screen that opened this one.
            findNavController().navigateUp()
        }
    }
}
