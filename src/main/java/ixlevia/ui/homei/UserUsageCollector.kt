/*
 * Takes Any? but treats every value as a NetworkResult, and a success must carry a Boolean.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.flow.FlowCollector
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess

/**
 * Publishes only successful usage results to userUsage; loading and error results are dropped.
 */
class UserUsageCollector(private val viewModel: MainViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Throws if value is null or is not a NetworkResult.
        when (val result = value as NetworkResult<*>) {
            is NetworkLoading -> Unit
            is NetworkSuccess -> {
                (result.data as Boolean).let {
                    // Each success overwrites userUsage, so the last success collected wins.
                    viewModel.userUsage.value = it
                }
            }
            is NetworkError -> Unit
        }
    }
}
