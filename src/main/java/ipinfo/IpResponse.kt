package ipinfo

import com.google.gson.annotations.SerializedName

// The public-IP lookup answer (ip-api.com JSON shape).
data class IpResponse(
    val query: String? = null,
    val isp: String? = null,
    val org: String? = null,
    val country: String? = null,
    @SerializedName("as") val asName: String? = null,
)
