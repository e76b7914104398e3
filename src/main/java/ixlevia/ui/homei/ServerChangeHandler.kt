/*
 * Reacts to the user picking a server config, with three outcomes. Premium access counts if the
 * account status grants it or if fragment.isPremium() is true. A premium server without that
 * access collapses the bottom sheet and shows a dialog offering support or a later reminder. If
 * the app is not connected, it flags the change and connects after a delay. If it is already
 * connected, it asks for confirmation before switching. Both dialogs are built by DialogFactory
 * and styled step by step through DialogStyler. Their buttons receive function objects that hold
 * the fragment.
 */
package ixlevia.ui.homei

import androidx.core.content.ContextCompat
import dialogkit.DialogStyler
import dialogs.DialogFactory
import app.v2ray.V2rayConfig
import senso.vpn.android.R
import ixlevia.ui.homei.MainViewModel.ConnectionState

// Handles a server change request
internal class ServerChangeHandler(
    private val fragment: MainFragment
) : (V2rayConfig) -> Unit {

    override fun invoke(config: V2rayConfig) {
        val accountStatus = fragment.viewModel.accountStatus.value
        // The == true makes a null account status count as no premium access.
        val hasPremiumAccess = accountStatus?.hasPremiumAccess() == true

        // Premium servers need premium access
        if (!hasPremiumAccess && config.isPremiumServer == true && !fragment.isPremium()) {
            fragment.collapseBottomSheet()

            // Without an attached activity no dialog appears, yet the method still returns below,
            // so the premium selection is silently dropped.
            fragment.activity?.let { activity ->
                DialogFactory.create(activity).apply {
                    DialogStyler.setStyledTitle(
                        this,
                        fragment.getString(R.string.change_server),
                        18,
                        ContextCompat.getColor(activity, R.color.black)
                    )

                    DialogStyler.setStyledMessage(
                        this,
                        fragment.getString(R.string.only_s),
                        ContextCompat.getColor(activity, R.color.black)
                    )

                    DialogStyler.setDialogType(this, 4)
                    DialogStyler.applyStyle(this)

                    DialogStyler.setPositiveButton(
                        this,
                        fragment.getString(R.string.support),
                        true,
                        OpenSupportLinkAction(fragment),
                        14
                    )

                    DialogStyler.setNegativeButton(
                        this,
                        fragment.getString(R.string.remind_me_later),
                        true,
                        UnitLambda
                    )
                }
            }

            // This return keeps a locked premium server from ever reaching the connect path.
            return
        }

        // Only Connected and FullConnected count as connected. Connecting, Idle, Disconnected or a
        // null value (is fails on null) all take the direct-connect path below.
        val connected = fragment.viewModel.connectionState.value
        val isFullyConnected = connected is ConnectionState.FullConnected
        val isConnected = connected is ConnectionState.Connected

        if (!isFullyConnected && !isConnected) {
            // The flag is set before connectAfterDelay runs, so it is already true during that
            // call.
            fragment.serverChangeRequested = true
            fragment.connectAfterDelay(config)
            return
        }

        // Already connected: switching only happens through SwitchServerAction on Yes, and No
        // leaves the current connection as it is.
        fragment.activity?.let { activity ->
            DialogFactory.create(activity).apply {
                DialogStyler.setStyledTitle(
                    this,
                    fragment.getString(R.string.change_server),
                    18,
                    ContextCompat.getColor(activity, R.color.black)
                )

                DialogStyler.setStyledMessage(
                    this,
                    fragment.getString(R.string.you_already_connected),
                    ContextCompat.getColor(activity, R.color.black)
                )

                DialogStyler.setDialogType(this, 3)
                DialogStyler.applyStyle(this)

                // The chosen config is captured in the action when the dialog is built, so Yes
                // switches to this config even if the selection changes later.
                DialogStyler.setPositiveButton(
                    this,
                    fragment.getString(R.string.yes),
                    true,
                    SwitchServerAction(fragment, config),
                    14
                )

                DialogStyler.setNegativeButton(
                    this,
                    fragment.getString(R.string.no),
                    true,
                    NoOpCancelAction
                )
            }
        }
    }
}
