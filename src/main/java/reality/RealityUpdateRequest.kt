package reality

import ixlevia.network.base.BaseRequest

// Body of updatereallity; no caller in the tree fills more than path and language.
class RealityUpdateRequest(
    @Transient override var method: String? = null,
    override var languageCode: String? = null,
) : BaseRequest()
