package app.v2ray

import ixlevia.network.base.BaseRequest

// Body of updateLicense (jhjhriijdaa): the integrity token the app obtained.
data class LicenseRequest(
    val token: String? = null,
    @Transient override var method: String? = null,
    override var languageCode: String? = null,
) : BaseRequest()
