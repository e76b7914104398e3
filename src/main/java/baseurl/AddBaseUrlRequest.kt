/*
 * method is transient, so Gson keeps it out of the body.
 */
package baseurl

import ixlevia.network.base.BaseRequest

data class AddBaseUrlRequest(
    val userId: String?,
    val appId: String?,
    @Transient override var method: String? = null,
    override var languageCode: String? = null,
) : BaseRequest()
