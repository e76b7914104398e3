package ang.dto

/** One imported profile. server, serverPort, password, sni and insecure are set for Hysteria2 links. */
data class ProfileItem(
    val configType: EConfigType,
    val subscriptionId: String = "",
    val remarks: String = "",
    val server: String? = null,
    val serverPort: Int = 0,
    val password: String? = null,
    val sni: String? = null,
    val insecure: Boolean = false
)
