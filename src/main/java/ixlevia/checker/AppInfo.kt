/*
 * Small process-wide readers of the installed app and device: package name, version, Android ID
 * and a device summary string. Apart from AppChecker they go through YashaApplication.instance(),
 * so they work only after the application's onCreate. A clipboard helper sits alongside them.
 */
package ixlevia.checker

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import ixlevia.YashaApplication
import ixlevia.base.getDeviceId

/** The app-authenticity flag stored as "isInitVpnService": the value of the app's encoded meta-data entry. */
object AppChecker {
    fun check(context: Context): String? = readMetaDataValue(context.applicationContext as Application)
}

/** The installed app's id and version. */
object AppInfoProvider {
    private val app get() = YashaApplication.instance()
    /**
     * A getter, so each access asks PackageManager again.
     */
    private val info get() = app.packageManager.getPackageInfo(app.packageName, 0)

    fun getAppId(): String = app.packageName

    fun getVersionName(): String = info.versionName.orEmpty()

    /** "versionName(versionCode)". */
    @Suppress("DEPRECATION")
    fun versionInfo(): String = "${getVersionName()}(${info.versionCode})"
}

object DeviceInfo {
    fun deviceId(): String = getDeviceId(YashaApplication.instance())
}

/** The device and app the activation request names: "maker model|Android release|app version". */
object ClientInfo {
    @JvmStatic
    fun get(): String = "${Build.MANUFACTURER} ${Build.MODEL}|Android ${Build.VERSION.RELEASE}|${AppInfoProvider.getVersionName()}"
}

fun copyToClipboard(context: Context, text: String) {
    // Without a ClipboardManager nothing happens; the clip is labelled "text".
    context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("text", text))
}
