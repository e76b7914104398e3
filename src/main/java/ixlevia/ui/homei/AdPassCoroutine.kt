/*
 * After a 500 ms delay, shows the pbIp view and posts FullConnected with the type of the given
 * Connected state. Both binding and adState must be non-null by then, or invoke throws.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.delay
import ixlevia.checker.showView

internal class AdPassCoroutine(
    private val fragment: MainFragment,
    private val adState: MainViewModel.ConnectionState.Connected?
) {

    suspend fun invoke() {
        delay(500)
        fragment.binding!!.pbIp.showView()

        // Both branches post the fully connected state for the ad type
        if (adState?.type == "cisco") {
            fragment.viewModel.postState(
                MainViewModel.ConnectionState.FullConnected(adState.type)
            )
        } else {
            fragment.viewModel.postState(
                MainViewModel.ConnectionState.FullConnected(adState!!.type)
            )
        }
    }
}
