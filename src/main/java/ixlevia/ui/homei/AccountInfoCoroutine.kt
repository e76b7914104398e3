package ixlevia.ui.homei

import kotlinx.coroutines.flow.collect
import request.AccountRequest
import ixlevia.base.BaseAppContext
import ixlevia.checker.AppInfoProvider

internal class AccountInfoCoroutine(
    private val fragment: MainFragment
) {

    suspend operator fun invoke() {
        val context = fragment.activity
        val appId = AppInfoProvider.getAppId()
        val request = AccountRequest(context?.let { BaseAppContext.getDeviceKey(it) }, appId.toString())

        val repo = fragment.viewModel.repo
        repo.fetchAccountInfo(request).collect()
    }
}
