/*
 * An error callback that discards every Throwable it receives.
 */
package ixlevia.base

object ErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // do nothing
    }
}
