/*
 * Replaces the stored server configs with the v2ray list from the response. It clears the table,
 * waits 400 ms, then inserts each config, and a missing list leaves the table empty.
 */
package ixlevia.ui.homei

import app.v2ray.GetServersRes
import kotlinx.coroutines.delay

internal class HandleSuccessCoroutine(
    private val viewModel: MainViewModel,
    private val response: GetServersRes
) {

    suspend operator fun invoke() {

        viewModel.configRepo.dao.deleteAll()

            delay(400)

        val configs = response.servers?.v2ray ?: return
        configs.forEach { config ->
            viewModel.configRepo.dao.insert(config)
        }
    }
}
