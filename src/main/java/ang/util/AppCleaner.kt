/*
 * Clears all four MmkvManager stores and deletes every file and folder under cacheDir.
 */
package ang.util

import android.content.Context

object AppCleaner {
    /** Wipes the stored profiles, configs and settings of the VPN side and the app's cache. */
    fun clear(context: Context) {
        MmkvManager.clearAll()
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
