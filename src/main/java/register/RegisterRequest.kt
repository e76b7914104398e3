package register

import ixlevia.network.base.BaseRequest

// Body of registerv3 and updateemailpassv2.
data class RegisterRequest(
    val email: String?,
    val password: String?,
    @Transient override var method: String? = null,
    override var languageCode: String? = null,
) : BaseRequest()
