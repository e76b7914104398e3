/*
 * Alias of addlog.AddLogRequest under the same simple name in package logs.
 */
package logs

typealias AddLogRequest = addlog.AddLogRequest
