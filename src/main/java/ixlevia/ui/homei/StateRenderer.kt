/*
 * Renders each ConnectionState into the main fragment, reading and writing flags on the fragment
 * that persist between calls. For a multi-protocol server, it first gathers one result from the
 * v2ray/ssh side and one from cisco. It updates per-protocol flags and returns early until both
 * results have arrived or a Connecting state comes. Other states pass gates that short-circuit
 * forced or unrequested disconnects, repeated states and unrequested Connected states. States that
 * pass are posted to YashaApplication.viewModelState and dispatched by subclass. Idle tears down
 * jobs and sets the state back to Connecting, Connected goes to preConnected, and Connecting
 * paints the yellow connecting UI.
 */
package ixlevia.ui.homei

import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import databinding.FragmentMainBinding
import senso.vpn.android.R
import ixlevia.YashaApplication
import ixlevia.ui.homei.MainViewModel.ConnectionState

/**
 * Maps connection state to UI updates.
 */
internal class StateRenderer(
    private val fragment: MainFragment
) : (ConnectionState) -> Unit {

    override fun invoke(state: ConnectionState) {
        val v = fragment
        val server = v.currentServer
        // Becomes true only for a multi-protocol server once both results are in, or when the
        // state is Connecting. The gates further down are then bypassed.
        var skipStateChecks = false

        // Servers with two protocols wait for both the v2ray/ssh and the cisco result
        if (server?.isMultiProtocol == true) {
            // && binds tighter than ||, so this reads (cisco and v2ray both received) or
            // Connecting.
            if (v.ciscoResultReceived && v.v2rayResultReceived || state is ConnectionState.Connecting) {
                skipStateChecks = true
            } else {
                if (state is ConnectionState.Connected) {
                    // An ssh result shares the v2ray flags, so the two cannot be told apart here.
                    val isV2RayOrSSH = state.type == "v2ray" || state.type == "ssh"
                    if (isV2RayOrSSH) {
                        v.v2rayResultReceived = true
                        v.v2rayConnected = true
                        // Each protocol's Connected is posted at once, before the other side
                        // reports. Disconnected results are not posted in this branch.
                        YashaApplication.viewModelState.postValue(state)
                    }
                    if (state.type == "cisco") {
                        v.ciscoResultReceived = true
                        v.ciscoConnected = true
                        YashaApplication.viewModelState.postValue(state)
                    }
                }

                if (state is ConnectionState.Disconnected) {
                    val isV2RayOrSSH = state.type == "v2ray" || state.type == "ssh"
                    if (isV2RayOrSSH) {
                        v.v2rayResultReceived = true
                        v.v2rayConnected = false
                    }
                    if (state.type == "cisco") {
                        v.ciscoResultReceived = true
                        v.ciscoConnected = false
                    }
                }

                // Runs on every gathering pass, so the disconnected screen can appear after one
                // side reports Disconnected while the other flag is still false.
                if (!v.ciscoConnected && !v.v2rayConnected) {
                    v.showDisconnectedState()
                }

                // Reads as cisco or (v2ray and no ping timeout). For example, cisco true, v2ray
                // false and pingTimedOut true still calls preConnected. The same pair of flags
                // with v2ray true instead would not call it.
                if (v.ciscoConnected || v.v2rayConnected && !v.viewModel.pingTimedOut) {
                    v.preConnected(ConnectionState.Connected(""), true)
                }
                // While gathering, the dispatch below never runs, so Connecting UI and Idle
                // teardown do not happen for these states.
                return
            }
        }

        if (!skipStateChecks) {
            // Disconnected without a connect request, or a forced disconnect, shows the disconnected state
            if (state is ConnectionState.Disconnected && !v.connectRequested ||
                v.viewModel.forceDisconnected.value == true) {
                // Because || joins the two tests, a forced disconnect ends here whatever the
                // incoming state is, Connected included.
                v.showDisconnectedState()
                return
            }

            // A repeated state is ignored unless the ping timed out or the state is Connected
            if (state == v.lastState && !v.viewModel.pingTimedOut && state !is ConnectionState.Connected) {
                // Connected always gets past this gate, so repeated Connected states still reach
                // the checks below.
                return
            }

            // States that left at the forced-disconnect return never become lastState.
            v.lastState = state

            // Connected without a connect request goes straight to the connected state
            if (state is ConnectionState.Connected && !v.connectRequested) {
                // This path skips both the viewModelState post and preConnected.
                v.onConnected(state.type)
                return
            }
        }

        // Update global state tracker
        YashaApplication.viewModelState.postValue(state)

        // Handle various connection states
        when (state) {
            is ConnectionState.Idle -> {
                // Cancel timers and jobs
                v.connectionStatusJob?.cancel(null)
                // Each job is nulled after cancelling, so later checks on these fields see no job.
                v.connectionStatusJob = null
                v.viewModel.cancelAll("connectionStatus")
                v.connectionCheckJob?.cancel(null)
                v.connectionCheckJob = null

                // Teardown happens before the state is set back to Connecting("v2ray") and
                // connected is cleared.
                v.disconnect("connectionStatus Error")
                v.viewModel.setConnectionState(ConnectionState.Connecting("v2ray"))
                v.viewModel.setConnected(false)

                // The cast throws if the binding is null. 8 is View.GONE and 0 is View.VISIBLE
                // throughout.
                val binding = v.binding as FragmentMainBinding
                binding.llWait.visibility = 8
                val binding2 = v.binding as FragmentMainBinding
                binding2.pbConnect.visibility = 8
            }

            is ConnectionState.FullConnected -> {
                // FullConnected skips preConnected and finishes through onConnected with its own
                // type.
                v.onConnected(state.type)
            }

            is ConnectionState.Connected -> {
                val timerJob = v.connectingTimerJob
                // After a ping timeout, Connected is ignored and the connecting timer is left
                // running.
                if (!v.viewModel.pingTimedOut) {
                    timerJob?.cancel(null)
                    v.connectingTimerJob = null
                    v.preConnected(state, false)
                }
            }

            is ConnectionState.Connecting -> {
                // Clears adHandled, the flag preConnectedCoroutine checks before deciding whether
                // to wait on an ad.
                v.adHandled = false
                val binding = v.binding as FragmentMainBinding
                // A literal string, unlike the resource-based status text below.
                binding.ivBase.setText("Starting...")
                val binding2 = v.binding as FragmentMainBinding
                binding2.tvConnectStatus.setText(v.getString(R.string.connecting))
                val binding3 = v.binding as FragmentMainBinding
                // The same yellow tint goes to the status text, shadow background, shadow color,
                // status icon and ripple pulse.
                binding3.tvConnectStatus.setTextColor(
                    ContextCompat.getColor(
                        v.requireContext(),
                        R.color.material_yellow_700
                    )
                )
                val binding4 = v.binding as FragmentMainBinding
                binding4.shadowView.setBackgroundClr(
                    ContextCompat.getColor(
                        v.requireContext(),
                        R.color.material_yellow_700
                    )
                )
                val binding5 = v.binding as FragmentMainBinding
                binding5.shadowView.setShadowColor(
                    ContextCompat.getColor(
                        v.requireContext(),
                        R.color.material_yellow_700
                    )
                )
                val binding6 = v.binding as FragmentMainBinding
                binding6.ivConnectStatus.setColorFilter(
                    ContextCompat.getColor(
                        v.requireContext(),
                        R.color.material_yellow_700
                    ),
                    PorterDuff.Mode.SRC_IN
                )
                val binding7 = v.binding as FragmentMainBinding
                binding7.layoutRipplepulse.update(
                    ContextCompat.getColor(
                        v.requireContext(),
                        R.color.material_yellow_700
                    ),
                    "0"
                )

                val binding8 = v.binding as FragmentMainBinding
                // Switches the header to the country view and hides the arrow, country root, timer
                // and bottom premium bar.
                binding8.ivArrow.visibility = 8
                val binding9 = v.binding as FragmentMainBinding
                binding9.clCountry.visibility = 0
                val binding10 = v.binding as FragmentMainBinding
                binding10.clCountryRoot.visibility = 8
                val binding11 = v.binding as FragmentMainBinding
                binding11.llTimer.visibility = 8
                val binding12 = v.binding as FragmentMainBinding
                binding12.llPremiumBottom.visibility = 8

                val config = v.currentServer
                // This reads the view model's current state, not the state argument. The ad
                // messages appear only when isAdEnabled is exactly true.
                if (config?.isAdEnabled == true && v.viewModel.connectionState.value !is ConnectionState.FullConnected) {
                    val binding13 = v.binding as FragmentMainBinding
                    binding13.tvAdMsg.visibility = 0
                    val binding14 = v.binding as FragmentMainBinding
                    binding14.tvAdMsgEn.visibility = 0
                }

                // Premium users leave these views untouched. For others, a null
                // showPremiumDescription still shows the description, and both Lottie views are
                // hidden in every case.
                val premium = v.isPremium()
                if (!premium) {
                    val currentServer = v.currentServer
                    if (currentServer?.showPremiumDescription == false) {
                        val binding15 = v.binding as FragmentMainBinding
                        binding15.clPreDesc.visibility = 8
                        val binding16 = v.binding as FragmentMainBinding
                        binding16.lavPre.visibility = 8
                    } else {
                        val binding15 = v.binding as FragmentMainBinding
                        binding15.clPreDesc.visibility = 0
                        val binding16 = v.binding as FragmentMainBinding
                        binding16.lavPre.visibility = 8
                    }
                    val binding17 = v.binding as FragmentMainBinding
                    binding17.lavPre2.visibility = 8
                }
            }

            is ConnectionState.Disconnected -> {
                // Reached only when the earlier gates let a Disconnected through, that is, when a
                // connect was requested and there was no forced disconnect.
                v.showDisconnectedState()
            }
        }
    }
}
