package ixlevia.ui.login

import androidx.lifecycle.MutableLiveData
import ixlevia.base.BaseViewModel
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess
import kotlinx.coroutines.flow.FlowCollector

/** Like LoginResponseCollector for the register, forgot-password and update-password calls: the answer goes to [result]. */
internal class AuthResultCollector<T>(private val viewModel: BaseViewModel, private val result: MutableLiveData<T?>) :
    FlowCollector<NetworkResult<*>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: NetworkResult<*>) {
        viewModel.setLoading(value is NetworkLoading.Loading)
        if (value is NetworkSuccess<*>) result.value = value.data as T?
        if (value is NetworkError<*>) viewModel.postError(value.error)
    }
}
