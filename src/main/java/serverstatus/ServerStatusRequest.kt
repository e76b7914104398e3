package serverstatus

import ixlevia.network.base.BaseRequest

// Body of serverstatus; no caller in the tree fills more than path and language.
class ServerStatusRequest(
    @Transient override var method: String? = null,
    override var languageCode: String? = null,
) : BaseRequest()
