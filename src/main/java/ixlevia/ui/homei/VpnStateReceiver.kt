/*
 * Broadcast receiver that maps integer codes in the intent's "key" extra onto the view model's
 * connection state and serviceMessage flag. While vpnPending is set, every broadcast is handled as
 * a disconnect. Code 71 instead carries a server name and delay pair. It stores that delay in the
 * server's affiliation record, kept as JSON in MMKV storage.
 */
package ixlevia.ui.homei

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import ang.dto.ServerAffiliationInfo
import ang.util.JsonUtil
import ang.util.MmkvManager

class VpnStateReceiver(
    private val viewModel: MainViewModel
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        // vpnPending overrides any code. serviceMessage is reset to null rather than false, and
        // the state becomes Disconnected.
        if (viewModel.vpnPending) {

            viewModel.serviceMessage.value = null
            viewModel.postState(MainViewModel.ConnectionState.Disconnected("v2ray"))
            return

        }

        // A null intent gives null and a missing key gives 0; neither matches a branch, so nothing
        // happens.
        when (intent?.getIntExtra("key", 0)) {

            11 -> {

                viewModel.serviceMessage.value = true

                // Connected is posted only when the state is not already Connected, so repeated
                // broadcasts do not post it again; serviceMessage is set to true either way.
                if (viewModel.connectionState.value !is MainViewModel.ConnectionState.Connected) {

                    viewModel.postState(MainViewModel.ConnectionState.Connected("v2ray"))

                }

            }

            12 -> {

                viewModel.serviceMessage.value = false
                viewModel.postState(MainViewModel.ConnectionState.Disconnected("v2ray"))

            }

            // Same result as code 12, but the state is posted before the flag is written.
            32 -> {

                viewModel.postState(MainViewModel.ConnectionState.Disconnected("v2ray"))
                viewModel.serviceMessage.value = false

            }

            41 -> {

                // Code 41 disconnects only while no config retry is running.
                if (viewModel.retryCount == 0) {

                    viewModel.postState(MainViewModel.ConnectionState.Disconnected("v2ray"))
                    viewModel.serviceMessage.value = false

                }

            }

            // Code 31 sets serviceMessage to true without touching the connection state.
            31 -> {

                viewModel.serviceMessage.value = true

            }

            61 -> {

                viewModel.postState(MainViewModel.ConnectionState.Disconnected("v2ray"))

            }

            71 -> {

                // API 33 and above use the typed getSerializableExtra; older versions cast the
                // untyped result. A null or non-Pair value ends handling.
                val pair = if (Build.VERSION.SDK_INT >= 33) {

                    intent!!.getSerializableExtra(
                        "content",
                        Pair::class.java
                    )

                } else {

                    @Suppress("DEPRECATION")
                    intent!!.getSerializableExtra("content") as? Pair<*, *>

                } ?: return

                // The pair must hold a String first and a Number second; any other types throw
                // ClassCastException.
                val serverName = pair.first as String
                val delay = (pair.second as Number).toLong()
                if (serverName.isBlank()) {
                    return
                }

                val existing = MmkvManager.affiliationStorage.decodeString(serverName)

                // A missing or blank stored record starts a fresh ServerAffiliationInfo, and a
                // null result from fromJson falls back the same way.
                val info = (if (serverName.isBlank() || existing.isNullOrBlank()) {
                    null
                } else {

                    JsonUtil.fromJson(existing, ServerAffiliationInfo::class.java)
                }) ?: ServerAffiliationInfo()

                // Only testDelayMillis changes; all other fields of an existing record are written
                // back as they were read.
                info.testDelayMillis = delay

                MmkvManager.affiliationStorage.encode(
                    serverName,
                    JsonUtil.toJson(info)
                )
            }
        }

    }

}
