package ixlevia.ui.homei

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class FatalErrorHandler protected constructor() :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // retryConnect runs before the throw, so the retry is requested even though the handler
        // then throws.
        MainViewModel.retryConnect(null)
        throw NullPointerException()
    }
}
