/*
 * Coroutine exception handler that ends the loading state, then passes any uncaught exception to
 * the view model through postError.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ViewModelErrorHandler(
    private val viewModel: MainViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {

        viewModel.setLoading(false)
        viewModel.postError(exception)

    }

}
