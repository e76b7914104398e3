package ang.dto

/** What is known about a profile beside its config: the last measured delay (-1 when it failed). */
data class ServerAffiliationInfo(var testDelayMillis: Long = 0L)
