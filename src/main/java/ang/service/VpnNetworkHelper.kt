/*
 * Passing null makes the system fall back to its default network for the VPN's traffic.
 */
package ang.service

import android.net.Network

/** Points the VPN at the network its traffic leaves through. */
object VpnNetworkHelper {
    fun updateNetworks(service: V2RayVpnService, networks: Array<Network>) {
        service.setUnderlyingNetworks(networks)
    }

    fun onNetworkLost(service: V2RayVpnService) {
        service.setUnderlyingNetworks(null)
    }
}
