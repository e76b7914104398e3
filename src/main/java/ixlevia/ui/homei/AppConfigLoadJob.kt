package ixlevia.ui.homei

import app.v2ray.ConfigRequest
import ixlevia.base.BaseAppContext

/**
 * Loads the configuration from the backend, building the request from the stored
 * profile when none is cached.
 */
class AppConfigLoadJob(
    private val viewModel: MainViewModel,
    private val forceRefresh: Boolean
) {
    suspend fun run() {
        val reqFlow = viewModel.configRepo
        val existing = viewModel.configRequest.value
        // A cached configRequest is reused as is. Otherwise the request is built from the profile.
        val request = existing ?: run {
            val v = viewModel.prefs
            val m = viewModel.application
            // With no stored profile, string templates give hash "null|null" and versionCode
            // "null".
            ConfigRequest(
                hash = "${v.getProfile()?.id}|${v.getProfile()?.token}",
                versionCode = v.getProfile()?.version.toString(),
                versionName = MainViewModel.getVersionName(m),
                packageName = BaseAppContext.getPackageName(m, viewModel.packageSource),
            )
        }
        val flow = reqFlow.fetchConfig(request)
        flow.collect(ConnectionStateCollector(viewModel, forceRefresh))
    }
}
