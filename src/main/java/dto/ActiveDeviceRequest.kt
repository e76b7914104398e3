/*
 * Exposes the device package's active-device request type under package dto.
 */
package dto

typealias ActiveDeviceRequest = device.ActiveDeviceRequest
