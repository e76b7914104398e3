/*
 * Holds the bound register form and sends its e-mail and password, but not the confirmation, to
 * the repository; the response lands in registered.
 */
package ixlevia.ui.login.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.RegisterLoginResponse
import flow.TextLiveData
import ixlevia.base.BaseViewModel
import ixlevia.network.repositories.AuthRepository
import ixlevia.ui.login.AuthResultCollector
import kotlinx.coroutines.launch
import register.RegisterRequest

/** The register form (RegisterBindingImpl writes the typed text into the fields) and its registerv3 call. */
class RegisterViewModel(private val authRepository: AuthRepository) : BaseViewModel() {
    @JvmField val email = TextLiveData()
    @JvmField val password = TextLiveData()
    @JvmField val confirmPassword = TextLiveData()
    val registered = MutableLiveData<RegisterLoginResponse?>()

    fun register() {
        // A new job is launched on every call and added to jobs.
        jobs += viewModelScope.launch {
            authRepository.register(RegisterRequest(email.value, password.value)).collect(AuthResultCollector(this@RegisterViewModel, registered))
        }
    }
}
