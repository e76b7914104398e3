/*
 * Sends a login with an encrypted password and a device string, then passes every emitted network
 * result to a LoginResponseCollector.
 */
package ixlevia.ui.login

import android.os.Build
import kotlinx.coroutines.flow.Flow
import model.LoginFormState
import ixlevia.base.encrypt
import ixlevia.checker.AppInfoProvider
import ixlevia.network.base.NetworkResult

/**
 * formState is what gets sent, while request only goes to the collector to be saved after success;
 * a null formState sends nothing.
 */
internal suspend fun loginRequestCoroutine(viewModel: LoginViewModel, request: LoginFormState, formState: LoginFormState?) {
    var flow: Flow<NetworkResult<*>>? = null
    if (formState != null) {
        // deviceInfo joins the FCM token, version info, a fixed segment and the OS release with
        // "|".
        flow = viewModel.authRepository.login(
            formState.copy(
                encryptedPassword = formState.password?.let {
                    // Runs only for a non-null password, so encryptedPassword stays null
                    // otherwise.
                    encrypt(
                        viewModel.application, it
                    )
                }, deviceInfo = viewModel.fcmToken.value + "|" + AppInfoProvider.versionInfo() + "|39.771se|" + Build.VERSION.RELEASE
            )
        )
    }
    if (flow != null) {
        flow.collect(LoginResponseCollector(viewModel,request))
    }
}
