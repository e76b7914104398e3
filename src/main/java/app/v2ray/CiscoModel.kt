/*
 * Gson maps the JSON keys ip, user and password here; any absent key stays null.
 */
package app.v2ray

import com.google.gson.annotations.SerializedName

data class CiscoModel(
    @SerializedName("ip")
    var ip: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("user")
    var user: String? = null,
)
