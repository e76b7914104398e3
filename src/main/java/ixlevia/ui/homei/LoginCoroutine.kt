package ixlevia.ui.homei

import ixlevia.base.encrypt

/**
 * A coroutine that performs a silent login if auth data exists in preferences.
 */
class LoginCoroutine(private val viewModel: MainViewModel) {
    suspend fun run() {
        // Without saved auth data no login is attempted.
        val authData = viewModel.prefs.loginForm ?: return
        // Only the password is encrypted; a null password stays null.
        val body = authData.copy(
            password = if (authData.password != null)
                encrypt(viewModel.application, authData.password!!)
            else null
        )
        viewModel.authRepo.login(body).collect(ProfileResultCollector(viewModel))
    }
}
