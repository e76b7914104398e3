/*
 * Aliases the device package's DeviceInfo into package entity; both name one type.
 */
package entity

typealias DeviceInfo = device.DeviceInfo
