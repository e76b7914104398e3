/*
 * Config request body. @Transient keeps method out of Gson's JSON, while type and languageCode are
 * written under their property names.
 */
package app.v2ray

import com.google.gson.annotations.SerializedName
import ixlevia.network.base.BaseRequest

data class ConfigReq(
    @SerializedName("current_version")
    var currentVersion: Int? = null,
    var type:String? = null,
    @Transient
    override var method:String? = null,
    override var languageCode: String? = null
) : BaseRequest()
