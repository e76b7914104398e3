/*
 * Returns its Boolean argument unchanged; UpdateServersBlock supplies it to execute.
 */
package ixlevia.network.repositories

internal object UpdateServersResultCheck : Function1<Boolean, Boolean> {
    override fun invoke(p1: Boolean): Boolean = p1
}
