package ixlevia.ui.homei

/**
 * A no-op function literal.
 */
internal object NoOpLambda : () -> Unit {
    /**
     * Singleton, so every use shares one instance; calling it does nothing.
     */
    override fun invoke() {}
}
