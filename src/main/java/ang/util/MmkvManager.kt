/*
 * KvStore wraps one SharedPreferences file, and MmkvManager opens four of them by name from the
 * application context that initialize saves. Any store access before initialize throws, since
 * context is lateinit.
 */
package ang.util

import android.content.Context
import android.content.SharedPreferences
import ang.dto.ProfileItem

/** One named key-value store (kept in SharedPreferences). */
class KvStore(private val prefs: SharedPreferences) {
    fun decodeString(key: String, defaultValue: String? = null): String? = prefs.getString(key, defaultValue)

    /**
     * commit writes synchronously and returns whether it succeeded; a null value removes the key.
     */
    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun clearAll() = prefs.edit().clear().commit()
}

/**
 * The settings store of the VPN side: profiles and the selected one (main), full configs (server),
 * settings, and per-profile test results (affiliation). [initialize] runs once at app start.
 */
object MmkvManager {
    private lateinit var context: Context

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    private fun store(name: String) = KvStore(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    /**
     * Each read builds a new KvStore, but the system hands back the same SharedPreferences for
     * each name.
     */
    val mainStorage get() = store("MAIN")
    val serverStorage get() = store("SERVER_CONFIG")
    val settingsStorage get() = store("SETTING")
    val affiliationStorage get() = store("SERVER_AFF")

    const val KEY_SELECTED_SERVER = "SELECTED_SERVER"

    fun getSetting(key: String, defaultValue: String? = null) = settingsStorage.decodeString(key, defaultValue)

    /**
     * Null when no JSON is stored under the guid.
     */
    fun getProfile(guid: String): ProfileItem? = JsonUtil.fromJson(mainStorage.decodeString(guid), ProfileItem::class.java)

    fun clearAll() = listOf(mainStorage, serverStorage, settingsStorage, affiliationStorage).forEach { it.clearAll() }
}
