/*
 * Request body for fetching server configuration, carrying network details, connection state and
 * the client's public server key. Gson skips only method, which is @Transient. LanguageCode is not
 * transient, so it is serialized under its property name. Callers use the short constructor and
 * then set the language on the same mutable instance.
 */
package app.v2ray

import com.google.gson.annotations.SerializedName
import ixlevia.network.base.BaseRequest

data class GetServerReq(
    @SerializedName("isp")
    val isp: String?,
    @SerializedName("ip")
    val ip: String?,
    @SerializedName("type")
    val type:String = "official",
    @SerializedName("current_version")
    var currentVersion: Int?,
    @SerializedName("automatic")
    var automatic: Int?,
    @SerializedName("user_id")
    var userId:String?=null,
    @SerializedName("server_number")
    var serverNumber: String?,
    @SerializedName("connected")
    var connected: Boolean?,
    @SerializedName("connect_state")
    var connectState: String?,
    @SerializedName("token")
    var token:String?=null,
    @SerializedName("server_pub")
    var serverPub: String?,
    @Transient
    override var method: String? = null,
    override var languageCode: String? = null
):BaseRequest(){

    /**
     * Fixes type to official and leaves userId and token null. Method and languageCode keep their
     * null defaults.
     */
    constructor(
        isp: String?,
        ip: String?,
        currentVersion: Int?,
        automatic: Int?,
        serverNumber: String?,
        connected: Boolean?,
        connectState: String?,
        serverPub: String?
    ) : this(isp, ip, "official", currentVersion, automatic, null, serverNumber, connected, connectState, null, serverPub)

    fun applyLanguageCode(languageCode: String?) {
        this.languageCode = languageCode
    }

    fun setConfigMethod(method: String?) {
        this.method = "servers/public/configv4"
    }
}
