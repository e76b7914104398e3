/*
 * Gson wrapper whose single field holds the Servers object under a short key.
 */
package app.v2ray

import com.google.gson.annotations.SerializedName

data class GetServersRes(
    @SerializedName("gghhzzss")
    var servers:Servers? = null

)
