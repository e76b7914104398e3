/*
 * Turns each network result from the login flow into view model state. Loading results set the
 * loading flag. Success saves the request and response and publishes the response. Errors publish
 * a null result and the error.
 */
package ixlevia.ui.login

import kotlinx.coroutines.flow.FlowCollector
import model.LoginFormState
import model.LoginResponse
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess

internal class LoginResponseCollector(loginViewModel: LoginViewModel,request: LoginFormState) :
    FlowCollector<NetworkResult<*>> {

    private val request: LoginFormState
    private val viewModel: LoginViewModel

    init {
        this.request = request
        this.viewModel = loginViewModel
    }

    override suspend fun emit(value: NetworkResult<*>) {
        if (value is NetworkLoading<*>) {
            // NetworkLoading covers more than one state: only the Loading subtype sets the flag to
            // true, and any other subtype clears it.
            viewModel.setLoading(value is NetworkLoading.Loading)
        }
        if (value is NetworkSuccess<*>) {
            val response = value.data as LoginResponse
            val preferencesManager = viewModel.preferences
            // The request is stored under "login_request" and the response is saved before the
            // result is posted, so both are persisted before observers hear of success.
            preferencesManager.putValue(
                preferencesManager.sharedPreferences,
                "login_request",
                request
            )
            preferencesManager.saveResponse(response)
            viewModel.mutableLoginResult.postValue(response)
        }
        if (value is NetworkError<*>) {
            viewModel.mutableLoginResult.postValue(null)
            viewModel.postError(value.error)
        }
    }

}
