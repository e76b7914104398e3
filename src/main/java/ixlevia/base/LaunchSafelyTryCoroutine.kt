/*
 * Awaits producer and passes its result to block; exceptions propagate.
 */
package ixlevia.base

suspend fun launchSafelyTryCoroutine(block: suspend (Any?) -> Unit, producer: suspend () -> Any?) {
    block(producer())
}
