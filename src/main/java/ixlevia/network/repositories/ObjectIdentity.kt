/*
 * Returns its non-null argument unchanged, with no cast or check.
 */
package ixlevia.network.repositories

object ObjectIdentity : (Any) -> Any {
    override fun invoke(it: Any): Any = it
}
