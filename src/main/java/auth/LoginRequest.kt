package auth

import ixlevia.network.base.BaseRequest

// The login form and the loginv3 body; also saved as "login_request".
data class LoginRequest(
    val username: String? = null,
    val password: String? = null,
    val token: String? = null,
    val isGoogleLoginCheck: Boolean? = null,
    val isCopy: Boolean? = null,
    val encryptedPassword: String? = null,
    val deviceInfo: String? = null,
    val networkType: String? = null,
    val ip: String? = null,
    val ipName: String? = null,
    @Transient override var method: String? = null,
    override var languageCode: String? = null,
) : BaseRequest()
