/*
 * Runs func and passes its result to block; exceptions from either propagate unchanged.
 */
package ixlevia.checker

internal suspend fun <T> safeLaunchCoroutine(
    block: suspend (T) -> Unit,
    func: suspend () -> T,
) {
    val result = func()
    block(result)
}
