/*
 * Casts a value to LoginResponse for LoginCoroutine; other types throw.
 */
package ixlevia.network.repositories

import login.LoginResponse

object LoginResultIdentity : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = it as LoginResponse
}
