/*
 * Handles silent-login results. On success it posts the login response to the view model's
 * LiveData and then starts the plan request. Any other result is dropped.
 */
package ixlevia.ui.homei

import androidx.lifecycle.viewModelScope
import auth.RegisterLoginResponse
import kotlinx.coroutines.launch
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess

/**
 * A FlowCollector that handles the result of a silent login.
 */
internal class ProfileResultCollector(
    private val viewModel: MainViewModel
) : kotlinx.coroutines.flow.FlowCollector<NetworkResult<*>> {
    override suspend fun emit(value: NetworkResult<*>) {
        when (value) {
            is NetworkSuccess -> {
                // The cast assumes that success data from login is a RegisterLoginResponse.
                val profile = value.data as RegisterLoginResponse
                viewModel.loginResponse.postValue(profile)
                // The plan request runs in viewModelScope, so it is cancelled when the view model
                // is cleared.
                viewModel.viewModelScope.launch(PlanErrorHandler(viewModel)) { GetPlanCoroutine(viewModel)() }
            }
            else -> Unit
        }
    }
}
