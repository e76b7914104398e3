/*
 * Two aliases, StatusRequest and ServerStatus, for the single server-status request type.
 */
package status

typealias StatusRequest = serverstatus.ServerStatusRequest
typealias ServerStatus = serverstatus.ServerStatusRequest
