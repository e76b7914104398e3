/*
 * Reacts to each app config result. Loading and errors clear isFetching. A success marks the
 * config loaded and, if the VPN service is recorded as ready, re-runs AppChecker, publishes the
 * config, starts the one-time first-load work and loads the servers.
 */
package ixlevia.ui.homei

import androidx.lifecycle.viewModelScope
import entities.AppConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ixlevia.YashaApplication
import ixlevia.checker.AppChecker
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess

/**
 * Handles app config results; retry is passed through to loadServers.
 */
class AppConfigCollector(private val viewModel: MainViewModel, private val retry: Boolean) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a NetworkResult throws ClassCastException here.
        val networkResult = value as NetworkResult<*>
        when (networkResult) {
            is NetworkLoading -> {
                // Loading clears isFetching, the same as an error does.
                viewModel.isFetching = false
            }
            is NetworkSuccess -> {
                // Throws ClassCastException if the success data is not an AppConfig.
                val config = networkResult.data as AppConfig
                with(viewModel) {
                    // Every success resets the retry counter, whatever happens below.
                    retryCount = 0
                    isConfigLoaded = true
                    // A missing token, including the literal string "null", raises an auth error,
                    // yet processing continues.
                    if (prefs.token.isNullOrEmpty() || prefs.token == "null") {
                        authError.value = Throwable()
                    }
                    // Readiness must already be stored as "true"; otherwise the success only
                    // resets the counter, sets isConfigLoaded and may raise the auth error.
                    if (prefs.isVpnServiceReady() == true) {
                        // A null appKey becomes an empty string.
                        YashaApplication.appKey = config.android.appKey ?: ""
                        // The checker's result replaces the stored flag, so it can switch
                        // readiness off for this config and later ones.
                        prefs.putValue(prefs.sharedPreferences, "isInitVpnService", AppChecker.check(application))
                        // Readiness is checked again after the checker's result is stored under
                        // "isInitVpnService".
                        if (prefs.isVpnServiceReady() == true) {
                            appConfig.value = config
                            if (isFirstLoad) {
                                // ViewModelErrorHandler receives failures from the first-load
                                // work.
                                viewModel.viewModelScope.launch(ViewModelErrorHandler(viewModel)) {
                                    FirstLoadCoroutine(viewModel).run()
                                }
                                // isFirstLoad is cleared right after launching, so
                                // FirstLoadCoroutine starts once even if it fails.
                                isFirstLoad = false
                            }
                            // Servers load when the config is not restricted or a subscription
                            // exists.
                            if (config.android.restricted != true || prefs.getSubscription() != null) {
                                // For example, restricted null or false loads the servers at once,
                                // while restricted true loads them only when a PLAN with a plan is
                                // stored.
                                viewModel.loadServers(retry)
                            }
                        }
                    }
                }
            }
            is NetworkError -> {
                // handleError gets the error before isFetching is cleared.
                viewModel.handleError(networkResult.error)
                viewModel.isFetching = false
            }
            else -> {}
        }
    }
}
