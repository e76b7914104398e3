/*
 * Declares a mapper that returns the IpResponse it receives, unchanged.
 */
package ixlevia.network.repositories

import ipinfo.IpResponse

internal val InternalIpIdentity: (IpResponse) -> IpResponse = { it }
