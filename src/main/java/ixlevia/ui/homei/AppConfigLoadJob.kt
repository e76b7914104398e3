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
        val repo = viewModel.configRepo
        val existing = viewModel.configRequest.value
        // A cached configRequest is reused as is. Otherwise the request is built from the profile.
        val request = existing ?: run {
            val prefs = viewModel.prefs
            val app = viewModel.application
            // With no stored profile, string templates give isp "null|null" and ip "null".
            ConfigRequest(
                isp = "${prefs.getProfile()?.id}|${prefs.getProfile()?.token}",
                ip = prefs.getProfile()?.version.toString(),
                currentVersion = MainViewModel.getVersionName(app).toIntOrNull(),
                type = BaseAppContext.getPackageName(app, viewModel.packageSource),
            )
        }
        val flow = repo.fetchConfig(request)
        flow.collect(AppConfigCollector(viewModel, forceRefresh))
    }
}
