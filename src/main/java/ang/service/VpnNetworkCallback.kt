/*
 * Forwards connectivity callbacks to VpnNetworkHelper. A network that becomes available or changes
 * its capabilities is passed on as a one-element array, and a lost network calls onNetworkLost
 * without passing the network itself.
 */
package ang.service

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Network callback for VPN service to handle underlying network changes
 */
class VpnNetworkCallback(private val service: V2RayVpnService) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        VpnNetworkHelper.updateNetworks(service, arrayOf(network))
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        VpnNetworkHelper.updateNetworks(service, arrayOf(network))
    }

    override fun onLost(network: Network) {
        VpnNetworkHelper.onNetworkLost(service)
    }
}
