package ixlevia.base

/**
 * Accepts any value, including null, and ignores it.
 */
val LaunchSafelyCoroutine: suspend (Any?) -> Unit = {
}
