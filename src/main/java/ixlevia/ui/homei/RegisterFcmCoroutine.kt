/*
 * Builds an FCM registration request from the app id, the token, the Play install flag and the
 * version name. It sends the request through the config repository and suspends until that flow
 * completes.
 */
package ixlevia.ui.homei

import fcm.FcmRequest
import ixlevia.base.BaseAppContext
import ixlevia.checker.AppInfoProvider

class RegisterFcmCoroutine(
    private val viewModel: MainViewModel,
    private val token: String?
) {
    suspend operator fun invoke() {
        val repo = this.viewModel.configRepo
        val application = this.viewModel.application
        val appId = BaseAppContext.getAppId(application)
        val isInstalledFromPlay = MainViewModel.isInstalledFromPlay(application)
        val versionName = AppInfoProvider.getVersionName()
        // The token is passed on as given, even when it is null.
        val request = FcmRequest(appId, this.token, isInstalledFromPlay, versionName)
        val flow = repo.registerFcm(request)
        flow.collect(NetworkStatusIgnorer)
    }
}
