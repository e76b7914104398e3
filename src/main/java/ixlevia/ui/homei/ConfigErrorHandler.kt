package ixlevia.ui.homei

import kotlinx.coroutines.CoroutineExceptionHandler
import ixlevia.checker.recordException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine exception handler used when fetching configuration.  On error we delegate
 * to [MainViewModel.handleError] and record the exception.
 */
class ConfigErrorHandler(
    private val viewModel: MainViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    /**
     * Registered under the CoroutineExceptionHandler key, so it replaces any other handler in the
     * same context.
     */
    override fun handleException(ctx: CoroutineContext, e: Throwable) {
        viewModel.handleError(e)
        // Only the message is recorded; the original exception type and stack trace are lost.
        recordException(Throwable("GET Config Error=>${e.message}"))
    }
}
