/*
 * Each network callback re-reads the capabilities of the currently active network, not of the
 * network the callback names, and posts the result.
 */
package ixlevia.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData

/** (a network with internet is up, that network is a VPN), kept up to date from the ConnectivityManager. */
class ConnectivityLiveData(context: Context) : LiveData<Pair<Boolean, Boolean>>() {
    private val manager = context.getSystemService(ConnectivityManager::class.java)!!
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = update()
        override fun onLost(network: Network) = update()
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) = update()
    }

    private fun update() {
        val caps = manager.getNetworkCapabilities(manager.activeNetwork)
        // postValue because the network callbacks arrive off the main thread; with no active
        // network both flags are false.
        postValue(Pair(caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true,
            caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true))
    }

    init {
        // The initial value is posted before registering, and the callback stays registered for
        // this object's whole life.
        update()
        manager.registerDefaultNetworkCallback(callback)
    }
}
