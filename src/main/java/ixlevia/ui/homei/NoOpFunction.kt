/*
 * Private top-level object, so only code in this file can use it.
 */
package ixlevia.ui.homei

/**
 * Empty Function0 callback; invoking it has no effect.
 */
private object NoOpFunction : Function0<kotlin.Unit> {
    override fun invoke() {}
}
