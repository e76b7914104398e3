/*
 * Maps ad events during a connect attempt to fragment actions using the same logic as
 * AdStateHandler. Only Loaded and Shown act, and each checks adEnabled before autoConnect. The
 * flags and the pending Connected state are fixed at construction. The two acting events differ
 * only in the value they write to fragment.adShown.
 */
package ixlevia.ui.homei

import ixlevia.ad.AdEvent

/**
 * Implements the function type (AdEvent) -> Unit, so it can be assigned wherever an ad callback of
 * that type is expected.
 */
internal class AdStateHandlerAlt(
    private val adEnabled: Boolean?,
    private val fragment: MainFragment,
    private val autoConnect: Boolean?,
    private val pendingEvent: MainViewModel.ConnectionState.Connected?
) : (AdEvent) -> Unit {

    override fun invoke(event: AdEvent) {

        when (event) {

            AdEvent.Loaded -> {

                when {

                    // A null adEnabled is treated as not enabled and takes precedence over
                    // autoConnect.
                    adEnabled != true -> {

                        // Refreshing always stops in this branch; adShown is false because the ad
                        // has only loaded.
                        fragment.viewModel.setRefreshing(false)
                        fragment.adShown = false

                        val config = fragment.viewModel.configsView.value

                        // Loading is cleared only when configsView already holds a value;
                        // otherwise requestFcmToken is called with force true and loading stays
                        // on.
                        if (config != null) {

                            fragment.viewModel.setLoading(false)

                        } else {

                            fragment.viewModel.requestFcmToken("ad loading", true)

                        }

                    }

                    autoConnect != true -> {

                        // The timer is cancelled and nulled before connecting on both the autoConnect
                        // and the else paths.
                        fragment.adWaitTimer?.cancel()
                        fragment.adWaitTimer = null
                        // startConnectJob receives the captured pendingEvent, which may be null.
                        fragment.startConnectJob(pendingEvent)

                    }

                    else -> {

                        fragment.adWaitTimer?.cancel()
                        fragment.adWaitTimer = null
                        // When autoConnect is true, the connect job is skipped and onConnected is
                        // called directly with an empty string.
                        fragment.onConnected("")

                    }

                }

            }

            AdEvent.Shown -> {

                when {

                    adEnabled != true -> {

                        fragment.viewModel.setRefreshing(false)
                        // Unlike Loaded, a Shown event records adShown as true.
                        fragment.adShown = true

                        val config = fragment.viewModel.configsView.value

                        if (config != null) {

                            fragment.viewModel.setLoading(false)

                        } else {

                            fragment.viewModel.requestFcmToken("ad loading", true)

                        }

                    }

                    autoConnect != true -> {

                        fragment.adWaitTimer?.cancel()
                        fragment.adWaitTimer = null
                        fragment.startConnectJob(pendingEvent)

                    }

                    else -> {

                        fragment.adWaitTimer?.cancel()
                        fragment.adWaitTimer = null
                        // Same shortcut as for Loaded: onConnected with an empty string once the
                        // timer is cleared.
                        fragment.onConnected("")

                    }

                }

            }

            AdEvent.Failed,
            AdEvent.Closed,
            AdEvent.Clicked,
            AdEvent.Impression,
            AdEvent.Rewarded, AdEvent.Loading, AdEvent.ShowFailed, AdEvent.NotAvailable -> {
                // No action for these events
            }
        }

    }

}
