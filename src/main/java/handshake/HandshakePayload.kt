/*
 * The handshake payload is the very same type as device.DeviceInfo.
 */
package handshake

typealias HandshakePayload = device.DeviceInfo
