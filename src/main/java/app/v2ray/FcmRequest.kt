/*
 * Wraps a push token as the fcm JSON field. Method and languageCode are @Transient, so Gson omits
 * them, and they are set on the instance after construction.
 */
package app.v2ray

import com.google.gson.annotations.SerializedName
import ixlevia.network.base.BaseRequest

data class FcmRequest(
    @SerializedName("fcm")
    val fcm:String?,
    @Transient
    override var method: String? = null,
    @Transient
    override var languageCode: String? = null
):BaseRequest() {
    /**
     * Changes this instance in place instead of copying it.
     */
    fun applyLanguageCode(languageCode: String?) {
        this.languageCode = languageCode
    }

    fun setUpdateServerMethod(method: String?) {
        this.method = "servers/public/updateserver"
    }

    // String form is labelled GetMa
    override fun toString(): String {
        return "GetMa(fcm=$fcm, method=$method, languageCode=$languageCode)"
    }
}
