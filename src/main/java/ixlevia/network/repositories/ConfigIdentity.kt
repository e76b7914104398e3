/*
 * Casts a value to GetConfigRes for ConfigOuterCoroutine; other types throw.
 */
package ixlevia.network.repositories

import app.v2ray.GetConfigRes

object ConfigIdentity : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = it as GetConfigRes
}
