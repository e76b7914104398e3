package ixlevia.ui.homei

import app.v2ray.V2rayConfig

/**
 * Delayed server check for [MainFragment.startTestServer].  After the check the test
 * observer is removed.
 */
internal class StartTestServerJob(
    private val fragment: MainFragment,
    private val config: V2rayConfig
) {
    suspend fun run() {
        kotlinx.coroutines.delay(100)
        fragment.checkServerAndConnect(config)
        // The observer is removed only after checkServerAndConnect returns. If it throws, the
        // observer stays registered.
        fragment.testObserver?.let {
            fragment.viewModel.testResult.removeObserver(it)
        }
    }
}
