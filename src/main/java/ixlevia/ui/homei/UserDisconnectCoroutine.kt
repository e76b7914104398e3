package ixlevia.ui.homei

import ixlevia.checker.logEvent

internal class UserDisconnectCoroutine(
    private val fragment: MainFragment
) {

    /**
     * Only logs the view model's connection state; no state is changed.
     */
    suspend fun invoke() {
        logEvent(3, fragment.viewModel.connectionState, 4)
    }
}
