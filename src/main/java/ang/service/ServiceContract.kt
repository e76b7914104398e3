/*
 * V2RayVpnService.onCreate casts its generated component to this interface to inject itself.
 */
package ang.service

/** The injector the app's service component implements for [V2RayVpnService]. */
interface ServiceContract {
    fun injectVpnService(service: V2RayVpnService)
}
