/*
 * An action that throws NullPointerException every time it is invoked.
 */
package ixlevia.ui.homei

internal class UnreachableAction : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
