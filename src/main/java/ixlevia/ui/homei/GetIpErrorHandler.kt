/*
 * Coroutine exception handler. When fetchIp is true, any uncaught exception in a coroutine using
 * it triggers viewModel.connect tagged "getIpM1". Otherwise the exception is dropped silently.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class GetIpErrorHandler(
    private val fetchIp: Boolean,
    private val viewModel: MainViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        if (fetchIp) {
            viewModel.connect("getIpM1", true)
        }
    }
}
