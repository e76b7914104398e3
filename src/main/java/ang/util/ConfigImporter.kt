/*
 * Profiles live in MmkvManager under a fresh guid: the parsed ProfileItem as JSON in main storage
 * and, for JSON configs only, the raw text in server storage, which ConfigLoader reads later.
 * ConfigHelper reads the selected guid back from main storage.
 */
package ang.util

import android.net.Uri
import ang.dto.EConfigType
import ang.dto.ProfileItem
import java.util.UUID
import org.json.JSONObject

/**
 * Stores a config the server sent: a full V2Ray JSON config (with "outbounds"), or a Hysteria2 link
 * hysteria2://password@host:port/?sni=name&insecure=1#remarks. The first profile stored is selected.
 * Returns the new profile's guid, or null when the text is neither.
 */
object ConfigImporter {
    fun importConfig(config: String, subscriptionId: String): String? {
        val text = config.trim()
        val item = when {
            text.startsWith("{") -> {
                // The result is discarded: text that is not JSON or lacks an outbounds array
                // throws JSONException to the caller instead of giving null.
                JSONObject(text).getJSONArray("outbounds")
                ProfileItem(EConfigType.CUSTOM, subscriptionId)
            }
            // For a link with user info pw, port 443, sni=a, insecure=1 and fragment Home this
            // gives remarks Home, password pw, port 443, sni a and insecure true; only the value 1
            // sets insecure, and a link without a port stores -1.
            text.startsWith("hysteria2://") || text.startsWith("hy2://") -> Uri.parse(text).let {
                ProfileItem(
                    EConfigType.HYSTERIA2, subscriptionId, it.fragment.orEmpty(), it.host, it.port,
                    it.userInfo, it.getQueryParameter("sni"), it.getQueryParameter("insecure") == "1"
                )
            }
            else -> return null
        }
        // 32 hex characters: a random UUID with its dashes removed.
        val guid = UUID.randomUUID().toString().replace("-", "")
        MmkvManager.mainStorage.encode(guid, JsonUtil.toJson(item))
        if (item.configType == EConfigType.CUSTOM) MmkvManager.serverStorage.encode(guid, text)
        if (ConfigHelper.getSelectedConfig().isNullOrEmpty()) {
            MmkvManager.mainStorage.encode(MmkvManager.KEY_SELECTED_SERVER, guid)
        }
        return guid
    }
}

object ConfigHelper {
    /** The guid of the selected profile, if any. */
    fun getSelectedConfig(): String? = MmkvManager.mainStorage.decodeString(MmkvManager.KEY_SELECTED_SERVER)
}
