/*
 * Alias that lets logging code name addlog.AddLogRequest as LogRequest.
 */
package logging

typealias LogRequest = addlog.AddLogRequest
