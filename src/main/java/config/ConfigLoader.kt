/*
 * Only CUSTOM profiles with stored text succeed; an unknown guid, a Hysteria2 profile or empty
 * server text all give status false with empty content.
 */
package config

import android.content.Context
import ang.dto.EConfigType
import ang.util.MmkvManager

/** The V2Ray JSON config of a stored profile; status is false when the profile has none. */
object ConfigLoader {
    data class ConfigResult(val status: Boolean, val content: String = "")

    fun getConfig(context: Context, guid: String): ConfigResult {
        if (MmkvManager.getProfile(guid)?.configType != EConfigType.CUSTOM) return ConfigResult(false)
        val content = MmkvManager.serverStorage.decodeString(guid)
        return if (content.isNullOrEmpty()) ConfigResult(false) else ConfigResult(true, content)
    }
}
