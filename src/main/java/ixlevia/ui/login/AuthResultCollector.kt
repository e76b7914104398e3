/*
 * Shared collector for auth calls. Every emission first updates the base view model's loading
 * flag, then either stores the success data or posts the error.
 */
package ixlevia.ui.login

import androidx.lifecycle.MutableLiveData
import ixlevia.base.BaseViewModel
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess
import kotlinx.coroutines.flow.FlowCollector

/** Like LoginResponseCollector for the register, forgot-password, update-password and device activation calls: the answer goes to [result]. */
internal open class AuthResultCollector<T>(private val viewModel: BaseViewModel, private val result: MutableLiveData<T?>) :
    FlowCollector<NetworkResult<*>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: NetworkResult<*>) {
        // Any emission other than NetworkLoading.Loading clears loading, so both success and error
        // end the loading state.
        viewModel.setLoading(value is NetworkLoading.Loading)
        if (value is NetworkSuccess<*>) result.value = value.data as T?
        if (value is NetworkError<*>) viewModel.postError(value.error)
    }
}
