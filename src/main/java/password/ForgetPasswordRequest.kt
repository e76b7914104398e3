/*
 * Body of the forget-password call; @Transient marks method's field transient, so serializers that
 * skip such fields leave it out.
 */
package password

import ixlevia.network.base.BaseRequest

data class ForgetPasswordRequest(
    val email: String?,
    @Transient override var method: String? = null,
    override var languageCode: String? = null,
) : BaseRequest()
