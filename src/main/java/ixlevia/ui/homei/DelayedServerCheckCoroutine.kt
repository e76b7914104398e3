/*
 * Waits 7 s, then starts a handshake with the cached value if the configs list is still empty; an
 * unset list counts as empty.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.delay

class DelayedServerCheckCoroutine(private val viewModel: MainViewModel) {
    suspend fun run() {
        delay(7000)
        val isEmpty = viewModel.configsView.value?.isEmpty() ?: true
        if (isEmpty) {
            viewModel.startHandshake("", true, viewModel.prefs.getCachedValue().toString())
        }
    }
}
