package fcm

import ixlevia.network.base.BaseRequest

// Body of registerfcm: this install's push token.
data class FcmRequest(
    val appId: String?,
    val token: String?,
    val isInstalledFromPlay: Boolean?,
    val versionName: String?,
    @Transient override var method: String? = null,
    override var languageCode: String? = null,
) : BaseRequest()
