package connection

import ixlevia.network.base.BaseRequest

// Body of set/get/resetconnectionv3; callers fill only path and language.
class FirstConnectionRequest(
    @Transient override var method: String? = null,
    override var languageCode: String? = null,
) : BaseRequest()

// No caller reads its fields.
class FirstConnectionResponse
