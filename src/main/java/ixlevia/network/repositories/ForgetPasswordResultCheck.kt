/*
 * Returns its Boolean argument unchanged; ForgetPasswordBlock uses it as its result check.
 */
package ixlevia.network.repositories

internal object ForgetPasswordResultCheck : Function1<Boolean, Boolean> {
    override fun invoke(p1: Boolean): Boolean = p1
}
