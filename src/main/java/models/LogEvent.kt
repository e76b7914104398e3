/*
 * Alias that names addlog.AddLogRequest as LogEvent in package models.
 */
package models

typealias LogEvent = addlog.AddLogRequest
