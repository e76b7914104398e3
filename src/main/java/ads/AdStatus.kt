package ads

// An app-open ad's state as the home screen reads it (MainFragment maps the ad events to it).
data class AdStatus(val loaded: Boolean? = null, val shown: Boolean? = null, val code: Int? = null, val adId: String? = null)
