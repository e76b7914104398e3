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
            // With no stored profile, string templates give isp "null|null" and ip "null".
            ConfigRequest(
                isp = "${v.getProfile()?.id}|${v.getProfile()?.token}",
                ip = v.getProfile()?.version.toString(),
                currentVersion = MainViewModel.getVersionName(m).toIntOrNull(),
                type = BaseAppContext.getPackageName(m, viewModel.packageSource),
            )
        }
        val flow = reqFlow.fetchConfig(request)
        flow.collect(AppConfigCollector(viewModel, forceRefresh))
    }
}
