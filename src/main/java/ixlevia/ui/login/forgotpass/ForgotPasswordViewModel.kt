/*
 * Starts one forget-password request per send and routes its results into answer through
 * AuthResultCollector.
 */
package ixlevia.ui.login.forgotpass

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ixlevia.base.BaseViewModel
import ixlevia.network.repositories.AuthRepository
import ixlevia.ui.login.AuthResultCollector
import kotlinx.coroutines.launch
import password.ForgetPasswordRequest

/** Asks forgetpasswordv2 for a reset of the given e-mail's password; [answer] is the server's yes or no. */
class ForgotPasswordViewModel(private val authRepository: AuthRepository) : BaseViewModel() {
    val answer = MutableLiveData<Boolean?>()

    fun send(email: String) {
        // Each call launches a new job kept in jobs. Two quick submits send two requests, and
        // answer holds whichever result is written last.
        jobs += viewModelScope.launch {
            authRepository.forgetPassword(ForgetPasswordRequest(email)).collect(AuthResultCollector(this@ForgotPasswordViewModel, answer))
        }
    }
}
