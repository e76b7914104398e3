/*
 * Returns its non-null argument unchanged; AdLogCoroutine and GetServersCoroutine pass it to
 * execute.
 */
package ixlevia.network.repositories

object ResultIdentity : (Any) -> Any {
    override fun invoke(it: Any): Any = it
}
