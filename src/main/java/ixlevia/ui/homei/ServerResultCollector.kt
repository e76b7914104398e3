/*
 * Collects server-list network states into the view model. A loading state updates loadingState, a
 * success stores the configs and settles loading, and an error is recorded and stops loading. Only
 * loading and success clear firstRun.
 */
package ixlevia.ui.homei

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.v2ray.GetServersRes
import ixlevia.checker.recordException
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkSuccess

internal class ServerResultCollector<T>(
    private val viewModel: MainViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value) {
            is NetworkLoading<*> -> {
                viewModel.loadingState.value = value
                viewModel.firstRun = false
            }

            is NetworkSuccess<*> -> {
                // Success data must be a GetServersRes, or this cast throws.
                val res = value.data as GetServersRes
                // Each server's config is sealed for this request's key pair.
                res.servers?.v2ray?.forEach { it.privBytes = viewModel.privBytes }
                viewModel.firstRun = false

                val config = viewModel.prefs.configData
                // Premium success handling runs in its own coroutine, alongside the config update
                // below.
                if (config?.isPremium == true) {
                    viewModel.viewModelScope.launch {
                        HandleSuccessCoroutine(viewModel, res)()
                    }
                }

                viewModel.updateConfigs(res.servers?.v2ray)

                // With a selected config, loading ends unless it has already finished; without
                // one, a timeout coroutine takes over.
                if (viewModel.selectedConfig.value != null) {
                    if (viewModel.loadingFinished.value == false) {
                        viewModel.setLoading(false)
                    }
                } else {
                    viewModel.viewModelScope.launch {
                        LoadingTimeoutCoroutine(viewModel)()
                    }
                }
            }

            is NetworkError<*> -> {
                val error = value.error
                recordException(Throwable("GET Server Error=>${error.message}"))
                viewModel.serverErrorState.value = error
                viewModel.serverErrorState.value = error
                // An error ends loading whether or not a config is selected.
                viewModel.setLoading(false)
            }
        }
    }
}
