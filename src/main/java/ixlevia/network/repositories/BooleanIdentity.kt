/*
 * Function object that returns its Boolean argument unchanged.
 */
package ixlevia.network.repositories

internal object BooleanIdentity : (Boolean) -> Boolean {
    override fun invoke(value: Boolean) = value
}
