/*
 * Bound form for changing the account's e-mail and password. update sends both values but not the
 * confirmation, and the Boolean answer lands in updated.
 */
package ixlevia.ui.login.updateinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import flow.TextLiveData
import ixlevia.base.BaseViewModel
import ixlevia.network.repositories.AuthRepository
import ixlevia.ui.login.AuthResultCollector
import kotlinx.coroutines.launch
import register.RegisterRequest

/** The signed-in account's new e-mail and password (UpdatePassBindingImpl writes the fields) for updateemailpassv2. */
class UpdatePassViewModel(private val authRepository: AuthRepository) : BaseViewModel() {
    @JvmField val email = TextLiveData()
    @JvmField val password = TextLiveData()
    @JvmField val confirmPassword = TextLiveData()
    /**
     * Null until an answer arrives.
     */
    val updated = MutableLiveData<Boolean?>()

    fun update() {
        jobs += viewModelScope.launch {
            // RegisterRequest is reused as the body, so the confirmation is checked only in the
            // fragment.
            authRepository.updateEmailPassword(RegisterRequest(email.value, password.value)).collect(AuthResultCollector(this@UpdatePassViewModel, updated))
        }
    }
}
