/*
 * Callback with an empty invoke, for actions that should do nothing.
 */
package ixlevia.ui.homei

internal object NoOpCancelAction : Function0<kotlin.Unit> {
    override fun invoke() {}
}
