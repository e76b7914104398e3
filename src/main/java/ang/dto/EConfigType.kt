package ang.dto

/** How a stored profile is turned into a running config: a full V2Ray JSON config, or a Hysteria2 link. */
enum class EConfigType { CUSTOM, HYSTERIA2 }
