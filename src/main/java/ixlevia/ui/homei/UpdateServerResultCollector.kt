/*
 * Collects the update-server result flow. A success starts DelayedServerCheckCoroutine in
 * viewModelScope; loading and error emissions do nothing.
 */
package ixlevia.ui.homei

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkSuccess

internal class UpdateServerResultCollector<T>(
    private val viewModel: MainViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value) {
            is NetworkLoading<*> -> Unit
            is NetworkSuccess<*> -> {
                // This throws if data is not a Boolean, so a success carrying other data starts no
                // check.
                value.data as Boolean
                viewModel.viewModelScope.launch {
                    DelayedServerCheckCoroutine(viewModel).run()
                }
            }
            is NetworkError<*> -> Unit
        }
    }
}
