/*
 * Flow collector whose emit ignores each NetworkResult, so collecting with it only runs the flow.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.flow.FlowCollector
import ixlevia.network.base.NetworkResult

internal object EmptyCollector : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(value: NetworkResult<*>) {

    }
}
