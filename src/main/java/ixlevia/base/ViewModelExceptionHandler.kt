/*
 * A coroutine context element stored under the CoroutineExceptionHandler key, so a context that
 * contains it uses it for uncaught coroutine exceptions.
 */
package ixlevia.base

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ViewModelExceptionHandler protected constructor() : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        throw NullPointerException()
    }
}
