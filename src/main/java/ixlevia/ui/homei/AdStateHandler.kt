/*
 * Turns ad events during a connect attempt into fragment and view-model actions. The constructor
 * captures adEnabled, autoConnect and the pending Connected state once, so later changes to those
 * values do not affect a handler already created. Loaded and Shown run the same three-way choice.
 * When adEnabled is not true, refreshing stops and either loading ends or an FCM token is
 * requested. Otherwise the ad wait timer is cleared and the fragment either starts the connect job
 * or reports connected.
 */
package ixlevia.ui.homei

import ixlevia.ad.AdEvent

/**
 * Reacts to ad events during a connect attempt. Only Loaded and Shown act, and both use the same
 * three-way choice on the captured adEnabled and autoConnect flags.
 */
internal class AdStateHandler(
    private val adEnabled: Boolean?,
    private val fragment: MainFragment,
    private val autoConnect: Boolean?,
    private val pendingEvent: MainViewModel.ConnectionState.Connected?
) : (AdEvent) -> Unit {

    override fun invoke(event: AdEvent) {

        when (event) {

            AdEvent.Loaded -> {

                when {

                    // A null adEnabled counts as not enabled, so this branch is checked before
                    // autoConnect.
                    adEnabled != true -> {

                        // Refreshing is turned off before anything else; adShown is set to false
                        // here because the event is Loaded, while the Shown branch sets it to
                        // true.
                        fragment.viewModel.setRefreshing(false)
                        fragment.adShown = false

                        val config = fragment.viewModel.configsView.value

                        // A non-null configsView value lets the method clear the loading flag.
                        // With no config yet, requestFcmToken is called with the reason "ad
                        // loading" and loading is left as it is.
                        if (config != null) {

                            fragment.viewModel.setLoading(false)

                        } else {

                            fragment.viewModel.requestFcmToken("ad loading", true)

                        }

                    }

                    autoConnect != true -> {

                        // Clearing the timer reference before startConnectJob leaves no old timer
                        // attached to the fragment; pendingEvent, which may be null, is passed
                        // exactly as captured.
                        fragment.adWaitTimer?.cancel()
                        fragment.adWaitTimer = null
                        fragment.startConnectJob(pendingEvent)

                    }

                    else -> {

                        fragment.adWaitTimer?.cancel()
                        fragment.adWaitTimer = null
                        // With both flags true, connected is reported at once with an empty string
                        // and no connect job is started.
                        fragment.onConnected("")

                    }

                }

            }

            AdEvent.Shown -> {

                when {

                    adEnabled != true -> {

                        fragment.viewModel.setRefreshing(false)
                        // Same steps as the Loaded branch, except adShown becomes true.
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
