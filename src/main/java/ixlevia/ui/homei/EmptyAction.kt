/*
 * A no-argument callback whose invoke does nothing, for callers that need an empty action.
 */
package ixlevia.ui.homei

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
