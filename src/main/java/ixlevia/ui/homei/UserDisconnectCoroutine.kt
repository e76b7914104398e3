package ixlevia.ui.homei

import ixlevia.checker.logConnectStatus

internal class UserDisconnectCoroutine(
    private val fragment: MainFragment
) {

    /**
     * Only logs the view model's connection state; no state is changed.
     */
    suspend fun invoke() {
        // No repository: the event goes through the work queue, which tries again until the backend takes it.
        logConnectStatus(3)
    }
}
