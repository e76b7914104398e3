package ixlevia.ui.homei

/**
 * Empty cancel callback; invoking it has no effect.
 */
private object NoOpCancelAction : Function0<kotlin.Unit> {
    override fun invoke() {}
}
