/*
 * Alias that names reality.RealityUpdateRequest as RealityRequest in package requests.
 */
package requests

typealias RealityRequest = reality.RealityUpdateRequest
