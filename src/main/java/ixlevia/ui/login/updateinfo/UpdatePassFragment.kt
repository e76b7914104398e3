/*
 * Update-password screen with a bound form and the same checkPasswordForm gate as registration. A
 * true result saves the new credentials and leaves; false shows a failure snackbar.
 */
package ixlevia.ui.login.updateinfo

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import auth.LoginRequest
import databinding.AbstractUpdatePassBinding
import ixlevia.base.BaseViewModel
import ixlevia.checker.observeLatest
import ixlevia.ui.homei.MainYashaActivity
import ixlevia.ui.login.checkPasswordForm
import senso.vpn.android.R

/** New e-mail and password of the signed-in account (home menu); on success they become the saved login form and the screen navigates up. */
class UpdatePassFragment : UpdatePassBaseFragment<AbstractUpdatePassBinding>() {
    private val updatePassViewModel by viewModels<UpdatePassViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_update_password

    override fun getViewModel(): BaseViewModel = updatePassViewModel

    override fun initViews() {
        val b = binding ?: return
        b.lifecycleOwner = this
        b.setViewModel(updatePassViewModel)
        b.button.setOnClickListener {
            updatePassViewModel.apply {
                // The request goes out only when every field is filled and both passwords agree.
                if (checkPasswordForm(b.emailLayout, b.passLayout, b.confirmPassLayout, email.value, password.value, confirmPassword.value)) update()
            }
        }
        observeLatest(updatePassViewModel.updated) { updated ->
            val activity = activity as? MainYashaActivity
            when (updated) {
                // The new values are copied into the saved login form, starting from a fresh
                // LoginRequest when none is saved; other saved fields are kept.
                true -> {
                    // The silent login (homei LoginCoroutine) reads the saved form: it takes the new e-mail and password.
                    preferencesManager.loginForm = (preferencesManager.loginForm ?: LoginRequest())
                        .copy(username = updatePassViewModel.email.value, password = updatePassViewModel.password.value)
                    activity?.showSnackbar(getString(R.string.password_updated))
                    // Runs after the save, so the saved form is already updated when the previous
                    // screen resumes.
                    findNavController().navigateUp()
                }
                false -> activity?.showSnackbar(getString(R.string.something_is_wrong_please_try_later))
                // Null, the value before any answer, changes nothing.
                null -> {}
            }
        }
    }
}
