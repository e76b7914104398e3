/*
 * Requests account info by pairing the device id with the app id, then collects the repository
 * flow only for its side effects.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.flow.collect
import request.AccountRequest
import ixlevia.base.getDeviceId
import ixlevia.checker.AppInfoProvider

internal class AccountInfoCoroutine(
    private val fragment: MainFragment
) {

    suspend operator fun invoke() {
        val context = fragment.activity
        val appId = AppInfoProvider.getAppId()
        // A fragment with no attached activity passes a null device id instead of throwing.
        val request = AccountRequest(context?.let { getDeviceId(it) }, appId.toString())

        val repo = fragment.viewModel.configRepo
        repo.fetchAccountInfo(request).collect()
    }
}
