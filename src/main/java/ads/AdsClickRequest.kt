/*
 * The method property is transient, so Gson leaves it out of the body; AdClick names this same
 * class.
 */
package ads

import ixlevia.network.base.BaseRequest

// Body of adsclick; no caller in the tree fills more than path and language.
class AdsClickRequest(
    @Transient override var method: String? = null,
    override var languageCode: String? = null,
) : BaseRequest()

typealias AdClick = AdsClickRequest
