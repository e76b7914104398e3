package ixlevia.ui.homei

import account.AccountStatus
import androidx.core.content.ContextCompat
import dialogs.DialogHelper
import extensions.addNegativeButton
import extensions.addPositiveButton
import extensions.setMessage
import extensions.setTitle
import extensions.setType
import extensions.showDialog
import app.v2ray.V2rayConfig
import senso.vpn.android.R
import ixlevia.ui.homei.MainViewModel.ConnectionState

// Handles a server change request
private class ServerChangeHandler(
    private val fragment: MainFragment
) : (V2rayConfig) -> Unit {

    /**
     * Access is granted if either the account status reports premium access or
     * fragment.isPremium() is true; only a premium server with neither is blocked.
     */
    override fun invoke(config: V2rayConfig) {
        val accountStatus = fragment.viewModel.accountStatus.value as AccountStatus?
        val hasPremiumAccess = accountStatus?.hasPremiumAccess() == true

        // Premium servers need premium access
        if (!hasPremiumAccess && config.isPremiumServer == true && !fragment.isPremium()) {
            fragment.collapseBottomSheet()

            // If the fragment is detached, no dialog appears, but the return below still skips
            // connecting.
            fragment.activity?.let { activity ->
                DialogHelper.create(activity).apply {
                    setTitle(
                        fragment.getString(R.string.change_server),
                        18,
                        ContextCompat.getColor(activity, R.color.black)
                    )

                    setMessage(
                        fragment.getString(R.string.only_s),
                        ContextCompat.getColor(activity, R.color.black)
                    )

                    setType(4)
                    showDialog()

                    addPositiveButton(
                        fragment.getString(R.string.support),
                        true,
                        RefreshAction(fragment),
                        14
                    )

                    addNegativeButton(
                        fragment.getString(R.string.remind_me_later),
                        true,
                        DismissAction
                    )
                }
            }

            return
        }

        val connected = fragment.viewModel.connectionState.value
        val isFullyConnected = connected is ConnectionState.FullConnected
        val isConnected = connected is ConnectionState.Connected

        // When neither Connected nor FullConnected, the switch needs no confirmation; the flag is
        // set before the delayed connect is scheduled.
        if (!isFullyConnected && !isConnected) {
            fragment.serverChangeRequested = true
            MainFragment.connectAfterDelay(fragment, config)
            return
        }

        // Already connected: switching only happens through FragmentStateAction on Yes, and No
        // leaves the current connection as it is.
        fragment.activity?.let { activity ->
            DialogHelper.create(activity).apply {
                setTitle(
                    fragment.getString(R.string.change_server),
                    18,
                    ContextCompat.getColor(activity, R.color.black)
                )

                setMessage(
                    fragment.getString(R.string.you_already_connected),
                    ContextCompat.getColor(activity, R.color.black)
                )

                setType(3)
                showDialog()

                addPositiveButton(
                    fragment.getString(R.string.yes),
                    true,
                    FragmentStateAction(fragment, config),
                    14
                )

                addNegativeButton(
                    fragment.getString(R.string.no),
                    true,
                    NoOpCancelAction
                )
            }
        }
    }
}
