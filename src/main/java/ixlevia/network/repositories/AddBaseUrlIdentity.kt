/*
 * Returns any value unchanged; AddBaseUrlBlock passes it as its result check.
 */
package ixlevia.network.repositories

internal object AddBaseUrlIdentity : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = p1
}
