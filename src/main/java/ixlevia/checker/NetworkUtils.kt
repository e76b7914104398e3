/*
 * Two device lookups. readMetaDataValue reads one encoded entry from the app's manifest meta-data
 * and decodes it; a failed package lookup is reported to Crashlytics and gives null.
 * getNetworkType describes the current connection as pipe-joined text: an optional Wi-Fi flag,
 * then the ISP and organisation from PreferencesStore.ipInfo. The ISP parts come from the last
 * stored IP lookup, not from a fresh one, so they can lag behind a network change.
 */
package ixlevia.checker

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import ixlevia.base.decodeKey
import ixlevia.base.decodeValue
import ixlevia.storage.sharedpreferences.PreferencesStore

/**
 * Returns null when there is no meta-data bundle, the key is absent, or the package lookup fails.
 */
fun readMetaDataValue(context: Application): String? {
    var metaValue: String? = null
    try {
        // The GET_META_DATA flag is required; without it applicationInfo.metaData is not filled
        // in.
        val applicationInfo: ApplicationInfo = context.getPackageManager().getApplicationInfo(
            context.getPackageName(),
            PackageManager.GET_META_DATA
        )
        val bundle = applicationInfo.metaData
        if (bundle != null) {
            // Both the meta-data key name and its value are stored encoded and decoded at runtime.
            metaValue =
                bundle.getString(
                    context.decodeKey(
                        "VISZiu911fr29g0zhglXPIJnl9IIc9++h69QdQplx+u5Oz1CI1JUvmB9BWpQkynI"
                    )
                )
            // A missing key leaves the result null and skips decoding.
            if (metaValue != null) {
                metaValue = context.decodeValue(metaValue)
            }
        }
    } catch (e: PackageManager.NameNotFoundException) {
        // Only NameNotFoundException is caught here, and its message goes into the Crashlytics
        // record.
        recordException(Throwable("Error checkInitVpnService=> "+e.message))
    }
    return metaValue
}

/**
 * ConnectivityManager queries need ACCESS_NETWORK_STATE. Only the lint check is suppressed.
 */
@SuppressLint("MissingPermission")
fun getNetworkType(context: Context, preferencesManager:PreferencesStore): String {
    val networkType: String
    val cm = context
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // API 23 and above use network capabilities; older releases use activeNetworkInfo.
    networkType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // If no capabilities come back, for example because there is no active network, the result
        // takes the form without the Wi-Fi flag.
        val network = cm.activeNetwork
        val capabilities = cm.getNetworkCapabilities(network)
        // The result is "WIFI|isp|org" on Wi-Fi, otherwise "isp|org". Missing ipInfo gives parts
        // like "WIFI|null|null".
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            "WIFI|" + preferencesManager.ipInfo?.isp + "|" +
                    preferencesManager.ipInfo?.org
        } else
            preferencesManager.ipInfo?.isp + "|" +
                    preferencesManager.ipInfo?.org
    } else {
        // Releases before API 23 use the type of activeNetworkInfo but produce the same two string
        // forms, so callers see no difference between API levels.
        val activeNetworkInfo = cm.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
            "WIFI|" + preferencesManager.ipInfo?.isp + "|" +
                    preferencesManager.ipInfo?.org
        } else
            preferencesManager.ipInfo?.isp +
                    "|" + preferencesManager.ipInfo?.org
    }

    return networkType
}
