package ixlevia.ui.homei

import auth.LoginResponse
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess

/**
 * A FlowCollector that handles the result of a silent login.
 */
internal class ProfileResultCollector(
    private val viewModel: MainViewModel
) : kotlinx.coroutines.flow.FlowCollector<NetworkResult> {
    override suspend fun emit(value: NetworkResult) {
        // Only success is handled; loading and error emissions are ignored.
        when (value) {
            is NetworkSuccess -> {
                val profile = value.data as LoginResponse
                // The response is set before GetPlanCoroutine is started.
                viewModel.loginResponse.i(profile)
                ba.u1_2.D0(
                    df.c0_2.n(viewModel),
                    ConfigErrorHandler2(viewModel),
                    null,
                    GetPlanCoroutine(viewModel),
                    2
                )
            }
        }
    }
}
