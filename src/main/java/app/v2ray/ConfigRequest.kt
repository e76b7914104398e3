/*
 * Config request sent as JSON. It is first built from the client's ISP, IP, country and force
 * flag, then completed with version, user and language through copyWithVersion. Because method and
 * languageCode are @Transient, Gson leaves them out of the serialized body.
 */
package app.v2ray

import com.google.gson.annotations.SerializedName
import ixlevia.network.base.BaseRequest

data class ConfigRequest(
    @SerializedName("isp")
    val isp: String?,
    @SerializedName("ip")
    val ip: String?,
    @SerializedName("current_version")
    var currentVersion: Int? = null,
    @SerializedName("check_force")
    var checkForce: Boolean? = null,
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("country")
    var country: String? = null,
    var type: String? = null,
    @Transient
    override var method: String? = null,
    @Transient
    override var languageCode: String? = null
    ):BaseRequest(){


    /**
     * Leaves currentVersion, userId and type null, and keeps method and languageCode at their null
     * defaults.
     */
    constructor(isp: String?, ip: String?, checkForce:Boolean?, country: String?):
            this(isp, ip,null, checkForce = checkForce,userId = null, type = null, country = country)

    /**
     * Returns a new instance and leaves this one unchanged. Type is always official and method is
     * always the configv4 route, whatever the source held.
     */
    fun copyWithVersion(version: Int?, userId: String?, languageCode: String?
    ): ConfigRequest {
        // Create a new ConfigRequest with the updated currentVersion
        return this.copy(
            currentVersion = version,
            type = "official",
            method = "servers/public/configv4",
            languageCode = languageCode,
            userId = userId
        )
    }
}
