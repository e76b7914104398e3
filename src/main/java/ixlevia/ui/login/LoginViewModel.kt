package ixlevia.ui.login

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import ixlevia.base.BaseViewModel
import ixlevia.checker.createEventFlow
import ixlevia.checker.observeItems
import ixlevia.network.models.login.FormState
import ixlevia.network.models.login.LoginRes
import ixlevia.network.repositories.ConfigRepository
import ixlevia.storage.sharedpreferences.PreferencesStore

/**
 * The form state is public and mutable because LoginResultHandler writes _formState directly.
 */
class LoginViewModel(
    val application: Application,
    val preferences: PreferencesStore,
    val authRepository: ConfigRepository
) :
    BaseViewModel() {

    private val _loginResult = MutableLiveData<LoginRes?>()
    val loginResult: LiveData<LoginRes?> = _loginResult
    val ipState = createEventFlow()
    val configState = createEventFlow()
    val _formState = MutableLiveData(FormState())
    val formState: LiveData<FormState> = _formState

    var fcmToken = MutableLiveData<String>()

    val dest = ""
    /**
     * The token arrives asynchronously. On failure or cancel the handlers do nothing and fcmToken
     * stays unset.
     */
    init {
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            fcmToken.setValue(it)
        }.addOnFailureListener {
        }.addOnCanceledListener {
        }.addOnCompleteListener {}

        // Both flows call the repository inside viewModelScope, so they stop when the ViewModel is
        // cleared.
        ipState.observeItems(viewModelScope) { authRepository.getIpDetail() }
        configState.observeItems(viewModelScope) { authRepository.getConfig() }
    }

    fun submitLogin(fState: FormState? = null, fromPreferences: Boolean? = false) {
        var state = fState
        // When fromPreferences is true, fState is ignored and the saved form is used. Otherwise
        // fState is used as given, even if it is null.
        if (fromPreferences == true) {
            state = preferences.getLoginForm()
        }
        login(state)
    }

    private fun login(fState: FormState?) {
        viewModelScope.launch(QueryHandler(this)) {
            // viewModelScope runs on the main dispatcher, so setting .value directly is allowed
            // here.
            _loginResult.value = authRepository.login(fState)
        }
    }
}
