/*
 * AnalyticsEvent is only another name for AddLogRequest, the event log body.
 */
package analytics

typealias AnalyticsEvent = addlog.AddLogRequest
