package ixlevia.ui.homei

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A coroutine exception handler that requests the IP again when retrying is enabled.
 */
class IpLoadErrorHandler(
    private val retryOnError: Boolean,
    private val viewModel: MainViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Every exception is swallowed; with retryOnError set, it reconnects with the same arguments
     * the IP collector uses on error.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (retryOnError) {
            viewModel.connect("getIpb1", true)
        }
    }
}
