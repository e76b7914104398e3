/*
 * A file-private function object whose invoke does nothing, usable where a () -> Unit is required.
 */
package ixlevia.ui.homei

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
