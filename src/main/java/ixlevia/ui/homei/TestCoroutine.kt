/*
 * After a 200 ms pause, stores the metadata value under isInitVpnService, then launches
 * SetTokenCoroutine with LoginErrorHandler in its context.
 */
package ixlevia.ui.homei

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ixlevia.checker.readMetaDataValue

internal class TestCoroutine(
    private val activity: MainYashaActivity
) {
    suspend operator fun invoke() {
        delay(200L)
        val mainVm = activity.mainViewModel
        val version = readMetaDataValue(mainVm.application)
        // The key is written before the token coroutine starts.
        mainVm.prefs.putValue(mainVm.prefs.sharedPreferences, "isInitVpnService", version)
        mainVm.viewModelScope.launch(LoginErrorHandler(mainVm)) {
            SetTokenCoroutine(mainVm)()
        }
    }
}
