/*
 * Holds the login form, the login result and event flows that trigger IP and config requests
 * through ConfigRepository. On creation it fetches the Firebase messaging token once and hands it
 * to TokenUpdater. submitLogin picks either the given form or the saved one, and login runs the
 * request in a tracked job whose failures go to LoginExceptionHandler.
 */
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
 * The form state is public and mutable because LoginResultHandler writes mutableFormState directly.
 */
class LoginViewModel(
    val application: Application,
    val preferences: PreferencesStore,
    val authRepository: ConfigRepository
) :
    BaseViewModel() {

    val mutableLoginResult = MutableLiveData<LoginRes?>()
    val loginResult: LiveData<LoginRes?> = mutableLoginResult
    val ipState = createEventFlow()
    val configState = createEventFlow()
    val mutableFormState = MutableLiveData(FormState())
    val formState: LiveData<FormState> = mutableFormState

    var fcmToken = MutableLiveData<String>()

    val dest = ""
    init {
        // On success the token is stored in fcmToken before TokenUpdater sends it on.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            fcmToken.setValue(it)
            TokenUpdater(this@LoginViewModel)(it)
        }.addOnFailureListener {
        }.addOnCanceledListener {
        }.addOnCompleteListener {}

        // Each event on ipState or configState runs the matching repository call in
        // viewModelScope.
        observeItems(ipState, viewModelScope) { authRepository.getIpDetail() }
        observeItems(configState, viewModelScope) { authRepository.getConfig() }
    }

    fun submitLogin(fState: FormState? = null, fromPreferences: Boolean? = false) {
        var state = fState
        // When fromPreferences is true, the saved loginForm replaces fState. A null or false flag
        // keeps the given form.
        if (fromPreferences == true) {
            state = preferences.loginForm
        }
        login(state)
    }

    private fun login(fState: FormState?) {
        // The job is added to jobs, so the screen's timeout can cancel a pending login.
        jobs += viewModelScope.launch(LoginExceptionHandler(this)) {
            // The form is sent with its encrypted password and device info; a null form sends nothing.
            fState?.let { loginRequestCoroutine(this@LoginViewModel, it, it) }
        }
    }
}
