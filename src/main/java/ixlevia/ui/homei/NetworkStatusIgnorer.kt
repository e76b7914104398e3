/*
 * Collects network status results and ignores each one, letting a caller drain a flow without
 * handling loading, success or error.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.flow.FlowCollector
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess

internal object NetworkStatusIgnorer : FlowCollector<NetworkResult<*>> {
    /**
     * Exhaustive when over the three kinds; adding a kind forces an update.
     */
    override suspend fun emit(value: NetworkResult<*>): Unit = when (value) {
        is NetworkLoading<*> -> Unit
        is NetworkSuccess<*> -> Unit
        is NetworkError<*> -> Unit
    }

}
