/*
 * Runs in GlobalScope, so the collection outlives its caller; only NetworkSuccess results are
 * stored and all other results are dropped. The context's application must be YashaApplication, or
 * the cast throws.
 */
package configcheck

import android.content.Context
import ixlevia.YashaApplication
import ixlevia.network.base.NetworkSuccess
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Reads the app config for the stored IP again and stores it as CONFIG, so pushed settings apply at once. */
class ConfigCheck(private val context: Context) {
    fun run() {
        val app = context.applicationContext as YashaApplication
        GlobalScope.launch {
            app.configRepository.getConfig().collect {
                if (it is NetworkSuccess) app.preferences.putValue(app.preferences.sharedPreferences, "CONFIG", it.data.android)
            }
        }
    }
}
