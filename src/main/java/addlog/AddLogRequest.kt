package addlog

import ixlevia.network.base.BaseRequest

// One app event (connect, disconnect, status codes) for the backend's log.
data class AddLogRequest(
    val eventType: Int,
    val apiKey: String?,
    val type: String?,
    val appVersion: String?,
    val isSmart: Boolean?,
    val networkOperator: String?,
    val location: String?,
    val dns: String?,
    val packageName: String?,
    val ver: String?,
    @Transient override var method: String? = null,
    override var languageCode: String? = null,
) : BaseRequest()
