/*
 * Callback that accepts any result, null included, and does nothing with it.
 */
package ixlevia.ui.homei

internal class ResultIgnoringLambda : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // empty
    }
}
