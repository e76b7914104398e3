/*
 * Collects plan request results from a flow. A success stores the plan in the view model and saves
 * it under "PLAN". An empty-result error replaces it with a default GetPlanRes and saves that. Any
 * other error asks the view model to retry. Loading emissions change nothing.
 */
package ixlevia.ui.homei

import app.v2ray.GetPlanRes
import kotlinx.coroutines.flow.FlowCollector
import ixlevia.network.base.NetworkError
import ixlevia.network.base.NetworkLoading
import ixlevia.network.base.NetworkResult
import ixlevia.network.base.NetworkSuccess
import ixlevia.network.base.ResultKind

class PlanResultCollector<T>(private val viewModel: MainViewModel) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // An emitted value that is not a NetworkResult throws ClassCastException here, inside the
        // collecting coroutine.
        val result = value as NetworkResult<*>
        when {
            result is NetworkLoading -> {
            }

            result is NetworkSuccess<*> -> {
                val data = result.data as GetPlanRes

                viewModel.apply {
                    // planLoading is set true and then straight back to false, so it ends false
                    // once the plan is in place.
                    planLoading.value = true
                    planLoading.value = false
                    planResult.value = data
                    prefs.putValue(prefs.sharedPreferences, "PLAN", data)
                }

            }

            result is NetworkError -> {
                when (result.error) {
                    // An empty result resets the stored plan
                    is ResultKind.EmptyResultKind -> {
                        viewModel.apply {
                            planResult.value = GetPlanRes()
                            planLoading.value = true
                            planLoading.value = false
                            prefs.putValue(
                                prefs.sharedPreferences, "PLAN", planResult.value
                            )
                        }

                    }

                    else -> {
                        // Other errors leave the stored plan as it was and only retry.
                        viewModel.retryConnect()
                    }

                }


            }


        }
    }
}
