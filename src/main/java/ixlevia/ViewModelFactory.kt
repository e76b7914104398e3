/*
 * Builds view models by exact class from the application's shared preferences and repositories.
 */
package ixlevia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ixlevia.ui.homei.MainViewModel
import ixlevia.ui.login.LoginViewModel
import ixlevia.ui.login.forgotpass.ForgotPasswordViewModel
import ixlevia.ui.login.register.RegisterViewModel
import ixlevia.ui.login.updateinfo.UpdatePassViewModel

/** The one factory of the app's view models: each gets its real constructor arguments from the graph. */
class AppViewModelFactory(private val app: YashaApplication) : ViewModelProvider.Factory {
    /**
     * Each branch returns an instance of the class it matched, which is why the cast to T holds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        LoginViewModel::class.java -> LoginViewModel(app, app.preferences, app.configRepository)
        MainViewModel::class.java -> MainViewModel(app, app.preferences, app.configRepository, app.authRepository)
        RegisterViewModel::class.java -> RegisterViewModel(app.authRepository)
        ForgotPasswordViewModel::class.java -> ForgotPasswordViewModel(app.authRepository)
        UpdatePassViewModel::class.java -> UpdatePassViewModel(app.authRepository)
        else -> ViewModelProvider.AndroidViewModelFactory(app).create(modelClass)
    } as T
}
