/*
 * Stateless singleton callback that takes no arguments and has no effect.
 */
package ixlevia.ui.homei

internal object UnitLambda : () -> Unit {
    override fun invoke() {
        // empty
    }
}
