/*
 * After config loads, logs in again when a token is stored; with no token, waits 700 ms, then
 * shows the login form and clears loading.
 */
package ixlevia.ui.login

import android.view.View
import databinding.FragmentLoginBinding
import kotlinx.coroutines.delay

internal suspend fun onConfigCoroutine(fragment: LoginFragment) {

    val token = fragment.preferencesManager.token
    if (token != null) {
        fragment.loginViewModel.submitLogin(null,true)
        return
    }

    delay(700)

    (fragment.binding as FragmentLoginBinding).clRoot.visibility = View.VISIBLE
    fragment.loginViewModel.setLoading(false)
}
