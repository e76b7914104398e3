package account

import com.google.gson.annotations.SerializedName
import ixlevia.network.base.BaseRequest

// Body of the per-user calls (getplanv2, getallplanv2, logoutv2, getmypurchasev2); the token header names the user.
data class GlobalRequest(
    @SerializedName("user_id") var userId: String? = null,
    @Transient override var method: String? = null,
    override var languageCode: String? = null,
) : BaseRequest()
