/*
 * Returns its Boolean argument unchanged; ActivatePlanBlock uses it as its result check.
 */
package ixlevia.network.repositories

internal object ActivatePlanResultCheck : Function1<Boolean, Boolean> {
    override fun invoke(p1: Boolean): Boolean = p1
}
