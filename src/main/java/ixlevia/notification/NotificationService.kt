/*
 * Reacts to push messages by checking the data payload for a fixed list of keys in a fixed order,
 * and handles only the first key it finds before returning. Depending on the key, it publishes a
 * base URL to observers through shared LiveData, or rewrites version, gate or token values in
 * PreferencesStore. Other keys clear app data, mark the app inactive and may end the process.
 * Several branches compare the installer package against a configured value or against the value
 * sent in the message. Two compare the stored v2ray config against a server name or IP.
 */
package ixlevia.notification

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import ang.util.AppCleaner
import configcheck.ConfigCheck
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.google.firebase.messaging.RemoteMessage
import ixlevia.base.readString
import ixlevia.checker.recordException
import ixlevia.storage.sharedpreferences.PreferencesStore

@AndroidEntryPoint
class NotificationService : HiltNotificationService() {

    @Inject
    lateinit var preferencesManager: PreferencesStore

    private val items = ArrayList<Any>()

    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(message: RemoteMessage) {
        (message.data["base_url_n"] as? String)?.let {
            // postValue can be called from any thread and delivers to observers on the main
            // thread; several posts before delivery leave only the latest.
            baseUrlData.postValue(it)
            return@onMessageReceived
        }
        (message.data["base_v_force_g"] as? String)?.let {
            preferencesManager.setForceGate(null)
            preferencesManager.putValue(preferencesManager.sharedPreferences, "LAST_UPDATE_DATE", 0L)
            return@onMessageReceived
        }
        (message.data["base_url"] as? String)?.let {
            preferencesManager.setBaseUrl(it)
            return@onMessageReceived
        }
        (message.data["base_v"] as? String)?.let {
            // Applied once: after a base_v message sets IS_SET_V, later base_v messages are
            // ignored while the flag stays true; an empty value stores a null version.
            if (preferencesManager.sharedPreferences.getBoolean("IS_SET_V", false) == false) {
                if (it.isEmpty()) {
                    preferencesManager.setVersion(null)
                } else {
                    preferencesManager.setVersion(it)
                }
                preferencesManager.putValue(preferencesManager.sharedPreferences, "IS_SET_V", true)

            }
            return@onMessageReceived
        }
        (message.data["base_v_force"] as? String)?.let {
            // Unlike base_v, this branch ignores IS_SET_V and overwrites the version on every
            // message.
            if (it.isEmpty()) {
                preferencesManager.setVersion(null)
            } else {
                preferencesManager.setVersion(it)
            }
            return@onMessageReceived
        }
        (message.data["base_v_google"] as? String)?.let {
            // The version changes only when the installer matches the configured one, or when no
            // installer is configured.
            if (isInstalledFromTrustedSource(this)) {
                if (it.isEmpty()) {
                    preferencesManager.setVersion(null)
                } else {
                    preferencesManager.setVersion(it)
                }
            }
            return@onMessageReceived
        }
        (message.data["base_v_google_mh"] as? String)?.let {
            // When the installer does not match, data is cleared, the app is deactivated and
            // exitProcess stops the process, so nothing after it runs.
            if (!isInstalledFromTrustedSource(this)) {
                AppCleaner.clear(this)
                preferencesManager.setActive(false)
                exitProcess(0)
            }
            return@onMessageReceived
        }
        (message.data["base_t_clean"] as? String)?.let {
            // The key's presence alone clears token_t by writing null.
            preferencesManager.putValue(preferencesManager.sharedPreferences, "token_t", null)
            return@onMessageReceived
        }
        (message.data["base_v_google_mh"] as? String)?.let {
            if (!isInstalledFromTrustedSource(this)) {
                AppCleaner.clear(this)
                preferencesManager.setActive(false)
                exitProcess(0)
            }
            return@onMessageReceived
        }
        (message.data["base_v_google_mh_mg"] as? String)?.let {
            // This is the inverse of the check above: the wipe happens when the installer does
            // match, which includes the case where no installer is configured.
            if (isInstalledFromTrustedSource(this)) {
                AppCleaner.clear(this)
                preferencesManager.setActive(false)
                exitProcess(0)
            }
            return@onMessageReceived
        }
        (message.data["base_v_check_only_i"] as? String)?.let {
            // The actual installer is compared with the one named in the message; a null installer
            // never equals the String, so it also triggers the wipe.
            if (getInstallerSource(this) != it) {
                AppCleaner.clear(this)
                preferencesManager.setActive(false)
                exitProcess(0)
            }
            return@onMessageReceived
        }
        (message.data["base_v_check_only_i_2"] as? String)?.let {
            // Same comparison as base_v_check_only_i, but the process keeps running after the data
            // is cleared.
            if (getInstallerSource(this) != it) {
                AppCleaner.clear(this)
                preferencesManager.setActive(false)
            }
            return@onMessageReceived
        }
        (message.data["server_check"] as? String)?.let {
            // Comparing with true treats a null setting the same as disabled.
            if (preferencesManager.isServerCheckEnabled() == true) {
                // Runs asynchronously, so onMessageReceived returns before the comparison; failures
                // are recorded, not thrown.
                GlobalScope.launch {
                    try {
                        // A match is a v2ray-type config whose name equals the sent value, or any
                        // config whose ip equals it; with no stored config nothing happens.
                        preferencesManager.v2rayConfig?.let { ac ->
                            if ((ac.type == "v2ray" && ac.name == it) || (ac.ip == it)) {
                                AppCleaner.clear(this@NotificationService)
                                preferencesManager.setActive(false)
                                exitProcess(0)
                            }
                        }
                    } catch (e: Exception) {
                        e.recordException()
                    }
                }
            }
            return@onMessageReceived
        }
        (message.data["server_check_2"] as? String)?.let {
            // Same match as server_check, but it runs without the enabled setting and leaves the
            // process running.
            GlobalScope.launch {
                try {
                    preferencesManager.v2rayConfig?.let { ac ->
                        if ((ac.type == "v2ray" && ac.name == it) || (ac.ip == it)) {
                            AppCleaner.clear(this@NotificationService)
                            preferencesManager.setActive(false)
                        }
                    }
                } catch (e: Exception) {
                    e.recordException()
                }
            }
            return@onMessageReceived
        }
        (message.data["check"] as? String)?.let {
            // The key's presence alone clears data and deactivates; an exception from either step
            // is recorded and the callback still returns.
            try {
                AppCleaner.clear(this)
                preferencesManager.setActive(false)
            } catch (e: Exception) {
                e.recordException()
            }
            return@onMessageReceived
        }

        (message.data["check_2"] as? String)?.let {
            // Same as check, but it also ends the process unless clearing throws first.
            try {
                AppCleaner.clear(this)
                preferencesManager.setActive(false)
                exitProcess(0)
            } catch (e: Exception) {
                e.recordException()
            }
            return@onMessageReceived
        }

        (message.data["p_check"] as? String)?.let {
            try {
                // The wipe happens only when a stored config has a count above 0, with null
                // counted as 0; count 3 wipes, while a null count does nothing. CONFIG is removed
                // before AppCleaner runs.
                preferencesManager.configData?.let { c ->
                    if ((c.count ?: 0) > 0) {
                        preferencesManager.putValue(preferencesManager.sharedPreferences, "CONFIG", null)
                        AppCleaner.clear(this)
                        preferencesManager.setActive(false)
                        exitProcess(0)
                    }
                }
            } catch (e: Exception) {
                e.recordException()
            }
            return@onMessageReceived
        }

        (message.data["base_c_all"] as? String)?.let {
            ConfigCheck(this).run()
            return@onMessageReceived
        }
    }

    companion object {
        /**
         * This LiveData is shared by all instances through the companion object, so observers
         * anywhere receive base URLs pushed in base_url_n messages.
         */
        val baseUrlData = MutableLiveData<String>()
        fun isInstalledFromTrustedSource(context: Context): Boolean {
            // The expected installer package name is obtained through readString; an empty result
            // disables the check.
            val trustedInstaller = context.readString("GZBYWnqNBkYfqUVC/imvTKPGWR2Or3JOws+zBnw9F6M=")
            // No expected installer configured: any source is accepted.
            if (trustedInstaller.isEmpty()) return true
            val packageManager = context.packageManager
            val installerPackageName = packageManager.getInstallerPackageName(context.packageName)
            // getInstallerPackageName returns null when no installer is recorded, which counts as
            // not matching.
            return installerPackageName != null && installerPackageName == trustedInstaller
        }

        fun getInstallerSource(context: Context): String? {
            var installerPackage: String? = null

            try {
                // API 30 and above use getInstallSourceInfo; earlier versions fall back to
                // getInstallerPackageName.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val packageManager = context.packageManager
                    val installSourceInfo = packageManager.getInstallSourceInfo(context.packageName)
                    installerPackage = installSourceInfo.installingPackageName
                } else {
                    val packageManager = context.packageManager
                    installerPackage = packageManager.getInstallerPackageName(context.packageName)
                }
            } catch (ignored: Exception) {
            }

            // Null means the installer is unknown or the lookup threw, for example
            // NameNotFoundException.
            return installerPackage
        }
    }
}
