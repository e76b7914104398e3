/*
 * Suspending step that waits, then asks the view model for an FCM token tagged
 * handleConfigSuccess.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.delay

internal suspend fun requestFcmTokenCoroutine(viewModel: MainViewModel) {
    // A 200 ms pause; cancellation during it skips the token request.
    delay(200)
    viewModel.requestFcmToken("handleConfigSuccess",true)

}
