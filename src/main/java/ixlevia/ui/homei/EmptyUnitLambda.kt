/*
 * Stateless singleton no-argument callback whose invocation does nothing at all.
 */
package ixlevia.ui.homei

internal object EmptyUnitLambda : () -> Unit {
    override fun invoke() {
        // empty
    }
}
