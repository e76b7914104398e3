/*
 * Supplies a throwable handler that ignores every throwable it receives.
 */
package ixlevia.checker

object NoOpThrowableHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Do nothing
    }
}
