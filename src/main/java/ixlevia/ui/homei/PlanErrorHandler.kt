/*
 * Coroutine exception handler for the plan request, installed as a context element. An empty
 * result stores a default plan; any other failure restarts loading through refreshAll.
 */
package ixlevia.ui.homei

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.v2ray.GetPlanRes
import ixlevia.network.base.ResultKind

class PlanErrorHandler(
    private val viewModel: MainViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // An empty result stores and persists a default GetPlanRes; any other failure re-requests
        // IP and config.
        if (exception is ResultKind.EmptyResultKind) {
            // A new default GetPlanRes replaces any earlier plan.
            viewModel.planResult.value = GetPlanRes()
            // planLoading is set true and then false, so it always ends false once the empty plan
            // is stored.
            viewModel.planLoading.value = true
            viewModel.planLoading.value = false
            // Stored under the key PLAN.
            viewModel.prefs.putValue(viewModel.prefs.sharedPreferences, "PLAN", viewModel.planResult.value)
        } else {
            viewModel.refreshAll(false)
        }
    }
}
