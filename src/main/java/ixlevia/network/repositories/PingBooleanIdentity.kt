/*
 * Casts a value to Boolean for AppPingCoroutine; null or non-Boolean values throw.
 */
package ixlevia.network.repositories

object PingBooleanIdentity : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = it as Boolean
}
