/*
 * Builds an add-base-URL request from the app id and the stored user id, sends it through the
 * config repository, and suspends until the returned flow completes, with each emission going to
 * NetworkResultIgnorer.
 */
package ixlevia.ui.homei

import baseurl.AddBaseUrlRequest
import ixlevia.base.BaseAppContext

class AddBaseUrlCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        val appId = BaseAppContext.getAppId(this.viewModel.application)
        val userId = this.viewModel.prefs.userId
        val request = AddBaseUrlRequest(userId, appId)
        val flow = this.viewModel.configRepo.addBaseUrl(request)
        flow.collect(NetworkResultIgnorer)
    }
}
