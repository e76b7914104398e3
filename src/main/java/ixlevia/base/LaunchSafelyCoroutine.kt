/*
 * A suspending callback that takes any value and does nothing.
 */
package ixlevia.base

val launchSafelyCoroutine: suspend (Any?) -> Unit = {
}
