/*
 * Sends an update-server request through configRepo. Once the result flow completes, it schedules
 * a delayed follow-up in viewModelScope.
 */
package ixlevia.ui.homei

import androidx.lifecycle.viewModelScope
import app.v2ray.FcmRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ixlevia.network.repositories.ConfigRepository

/**
 * Sends the request and collects every result before the five-minute follow-up is scheduled.
 */
class UpdateServerCoroutine(private val viewModel: MainViewModel, private val request: String) {
    suspend fun run() {
        viewModel.configRepo
            .sendRequest(FcmRequest(request))
            .collect(UpdateServerResultCollector(viewModel))

        // launch returns at once, so run finishes without waiting for the delay.
        viewModel.jobs.add(
            viewModel.viewModelScope.launch {
                // 300,000 ms is five minutes; the job is kept in jobs, and the result of the
                // default fetch is ignored.
                delay(300_000)
                viewModel.apply {
                    // mutableBusy is cleared only when the delay runs out, not when the request
                    // ends.
                    mutableBusy.value = false
                    fetchAndCacheHtmlValue(ConfigRepository.GET_SERVER_DEFAULT) { }
                }
            })
    }
}
