/*
 * Holds the V2rayConfig entries read from JSON. The list is null when the key is absent.
 */
package app.v2ray

import com.google.gson.annotations.SerializedName

data class Servers(
    @SerializedName("vvff")
    var v2ray: List<V2rayConfig>? = null
    )
