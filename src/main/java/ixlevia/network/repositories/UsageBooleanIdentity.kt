/*
 * Casts a value to Boolean for UserUsageOuterCoroutine; null or non-Boolean values throw.
 */
package ixlevia.network.repositories

object UsageBooleanIdentity : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = it as Boolean
}
