/*
 * Keeps the app's login, config, connection and ad-timer state in one private preferences file,
 * behind typed accessors. Every write goes through putValue, which picks the typed editor call or
 * falls back to Gson JSON. Structured reads go through read, which parses that JSON back. flag and
 * startTime return null for a missing key, so callers can tell an unset key from a stored value.
 * getInstance shares one store per application context.
 */
package ixlevia.storage.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import app.v2ray.ConfigData
import app.v2ray.GetPlanRes
import app.v2ray.V2rayConfig
import auth.LoginData
import auth.LoginRequest
import auth.RegisterLoginResponse
import com.google.gson.Gson
import ipinfo.IpResponse

// The app's settings, in one SharedPreferences file; objects are kept as Gson JSON.
class PreferencesStore(context: Context) {
    private val app = context.applicationContext
    /**
     * Public so callers such as AppConfigCollector can pass it to putValue for keys that have no
     * typed accessor here.
     */
    val sharedPreferences: SharedPreferences = app.getSharedPreferences("senso_prefs", Context.MODE_PRIVATE)
    private val gson = Gson()

    // Typed put for String/Int/Long/Float/Boolean, null removes the key, any other object is stored as JSON.
    fun putValue(sp: SharedPreferences, key: String, value: Any?) {
        val editor = sp.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, gson.toJson(value))
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply()
    }

    /**
     * Returns null when the key is absent. Otherwise Gson parses the stored JSON into type, so
     * each call builds a fresh object.
     */
    private fun <T> read(key: String, type: Class<T>): T? =
        sharedPreferences.getString(key, null)?.let { gson.fromJson(it, type) }

    /**
     * Returns null for a missing key, which separates "never set" from a stored false.
     */
    private fun flag(key: String): Boolean? =
        if (sharedPreferences.contains(key)) sharedPreferences.getBoolean(key, false) else null

    /**
     * Removes every key in the file, including the token and the login data.
     */
    fun clear() = sharedPreferences.edit().clear().apply()

    /**
     * Assigning null removes IP_INFO, because putValue turns null into remove.
     */
    var ipInfo: IpResponse?
        get() = read("IP_INFO", IpResponse::class.java)
        set(value) = putValue(sharedPreferences, "IP_INFO", value)

    /**
     * Parses the stored JSON on every call.
     */
    fun isIpSaved(): Boolean = ipInfo != null

    // The config the backend sent last (stored under "CONFIG" by the home screen).
    val configData: ConfigData?
        get() = read("CONFIG", ConfigData::class.java)

    var configVersion: String?
        get() = sharedPreferences.getString("CONFIG_VERSION", null)
        set(value) = putValue(sharedPreferences, "CONFIG_VERSION", value)

    // The server of the current (or last) connection.
    var v2rayConfig: V2rayConfig?
        get() = read("V2RAY_CONFIG", V2rayConfig::class.java)
        set(value) = putValue(sharedPreferences, "V2RAY_CONFIG", value)

    // Whether the VPN was left running.
    var isVpnConnected: Boolean?
        get() = flag("VPN_CONNECTED")
        set(value) = putValue(sharedPreferences, "VPN_CONNECTED", value)

    fun setRxValue(value: Long) = putValue(sharedPreferences, "RX", value)

    fun setTxValue(value: Long) = putValue(sharedPreferences, "TX", value)

    fun setActive(active: Boolean) = putValue(sharedPreferences, "ACTIVE", active)

    fun isServerCheckEnabled(): Boolean? = flag("SERVER_CHECK")

    fun getCachedValue(): String? = sharedPreferences.getString("CACHED_VALUE", null)

    val token: String?
        get() = sharedPreferences.getString("token_t", null)

    fun saveResponse(response: RegisterLoginResponse) {
        putValue(sharedPreferences, "LOGIN_RESPONSE", response.data)
        // If data is null, both LOGIN_RESPONSE and token_t are removed.
        putValue(sharedPreferences, "token_t", response.data?.token)
    }

    // The signed-in user's data from the last login response.
    fun getProfile(): LoginData? = read("LOGIN_RESPONSE", LoginData::class.java)

    /**
     * Parses LOGIN_RESPONSE on each access. It is null when no login is stored.
     */
    val userId: String?
        get() = getProfile()?.id

    // The last login request sent (saved under "login_request" by the login screen, updated by the update-password screen).
    var loginForm: LoginRequest?
        get() = read("login_request", LoginRequest::class.java)
        set(value) = putValue(sharedPreferences, "login_request", value)

    /**
     * Returns null when no PLAN is stored or its plan is null.
     */
    fun getSubscription(): String? = read("PLAN", GetPlanRes::class.java)?.plan

    /**
     * This and adsDisabled follow configData, so both stay null until a CONFIG entry exists.
     */
    fun isPremium(): Boolean? = configData?.isPremium

    val adsDisabled: Boolean?
        get() = configData?.isAdDisabled

    // True only when the stored "isInitVpnService" value says so.
    fun isVpnServiceReady(): Boolean? = sharedPreferences.getString("isInitVpnService", null) == "true"

    fun setVersion(version: String?) = putValue(sharedPreferences, "VERSION", version)

    fun setForceGate(value: String?) = putValue(sharedPreferences, "FORCE_GATE", value)

    fun getUpdateUrl(): String? = sharedPreferences.getString("UPDATE_URL", null)

    fun setUpdateUrl(url: String?) = putValue(sharedPreferences, "UPDATE_URL", url)

    // The own backend's base URL; AuthInterceptor sends @ApiRequest calls there.
    fun baseUrl(): String? = sharedPreferences.getString("BASE_URL", null)

    fun setBaseUrl(url: String) = putValue(sharedPreferences, "BASE_URL", url)

    /**
     * Overwrites the stored value. The ad handlers add the bonus to extraTime() themselves before
     * calling this.
     */
    fun setExtraTime(time: Long) = putValue(sharedPreferences, "EXTRA_TIME", time)

    // The time that ads added to the current session.
    fun extraTime(): Long = sharedPreferences.getLong("EXTRA_TIME", 0L)

    fun setStartTime(time: Long) = putValue(sharedPreferences, "START_TIME", time)

    /**
     * Returns null only when no start time was ever stored. A stored 0 still comes back as 0.
     */
    fun startTime(): Long? = if (sharedPreferences.contains("START_TIME")) sharedPreferences.getLong("START_TIME", 0L) else null

    fun adCounter(): Int = sharedPreferences.getInt("AD_COUNTER", 0)

    var timestamp: Long
        get() = sharedPreferences.getLong("TIMESTAMP", 0L)
        set(value) = putValue(sharedPreferences, "TIMESTAMP", value)

    fun markReviewShown() = putValue(sharedPreferences, "REVIEW_SHOWN", true)

    fun saveLastError(error: String) = putValue(sharedPreferences, "LAST_ERROR", error)

    companion object {
        @Volatile
        private var instance: PreferencesStore? = null

        // A cached instance is reused only while its application context matches. Otherwise a new
        // store is built under the lock and written to the volatile field, so other threads see
        // it.
        fun getInstance(context: Context): PreferencesStore =
            // One store per application (a new application, as in each Robolectric test, gets a new one).
            instance?.takeIf { it.app === context.applicationContext }
                ?: synchronized(this) { PreferencesStore(context).also { instance = it } }
    }
}
