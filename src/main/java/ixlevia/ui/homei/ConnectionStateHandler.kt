/*
 * Reacts to each connection report from the VPN service, where null means no answer. A null report
 * starts one delayed check that may reconnect or tear down. A report that is not true while the
 * preferences say connected tears the connection down at once. lastConnectionState and
 * isReconnecting live on the fragment, so the delayed coroutine reads the newest state.
 */
package ixlevia.ui.homei

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectionStateHandler(private val fragment: MainFragment) : (Boolean?) -> Unit {
    override fun invoke(isConnected: Boolean?) {
        with(fragment) {
            // This is stored before any early return, so the check 3 s later sees the latest
            // report and not the one that launched it.
            lastConnectionState = isConnected
            // Reports are ignored while a start is underway or an action is pending.
            if (viewModel.isStarting || viewModel.pendingAction.value!=null) return@with
            // isReconnecting lets only one delayed check wait at a time.
            if (isConnected == null && !isReconnecting) {
                isReconnecting = true
                viewModel.viewModelScope.launch {
                    // If this wait ends with the service now reporting true, both branches are
                    // skipped and nothing changes.
                    delay(3000)
                    viewModel.apply {
                        // After 3 s, a reconnect runs only when not busy, a saved config exists,
                        // the network is up and the service has still not answered; a service
                        // that answered stopped is disconnected, one that runs is left alone.
                        if (mutableBusy.value == false) {
                           preferencesManager.v2rayConfig?.let {
                                if (lastConnectionState == null && networkManager.isConnected()) {
                                    startConnection(it, true)

                                } else if (lastConnectionState != true && networkManager.isConnected()) {
                                    isReconnecting = false
                                    disconnect()
                                    preferencesManager.setRxValue(0)
                                    preferencesManager.setTxValue(0)
                                    preferencesManager.isVpnConnected = false
                                    preferencesManager.v2rayConfig = null

                                }

                            }
                        }
                    }
                }
            } else if (preferencesManager.isVpnConnected == true && isConnected != true && viewModel.pendingAction.value==null && !viewModel.isStarting) {
                // This branch is also reached by a null report that arrives while a delayed check
                // is already waiting. Teardown zeroes the rx and tx counters and forgets the saved
                // config.
                isReconnecting = false
                disconnect()
                preferencesManager.setRxValue(0)
                preferencesManager.setTxValue(0)
                preferencesManager.isVpnConnected = false
                preferencesManager.v2rayConfig = null
            }
        }
    }
}
