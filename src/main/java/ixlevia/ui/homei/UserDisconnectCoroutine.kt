package ixlevia.ui.homei

import ixlevia.checker.logConnectStatus

internal class UserDisconnectCoroutine(
    private val fragment: MainFragment
) {

    /**
     * Only logs the view model's connection state; no state is changed.
     */
    suspend fun invoke() {
        logConnectStatus(3, fragment.viewModel.configRepo)
    }
}
