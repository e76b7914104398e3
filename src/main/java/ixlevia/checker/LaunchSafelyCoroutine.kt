/*
 * Defines a private suspending function whose body does nothing.
 */
package ixlevia.checker

private suspend fun launchSafelyCoroutine() {
}
