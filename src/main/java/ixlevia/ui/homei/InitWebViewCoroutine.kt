/*
 * Waits 200 ms, then loads the stored base URL into the activity's web view, using an empty string
 * when none is stored.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.delay

class InitWebViewCoroutine(private val activity: MainYashaActivity) {
    suspend fun run() {
        with(activity) {
            delay(200L)
            binding.webView.loadUrl(preferences().baseUrl().orEmpty())
        }
    }
}
