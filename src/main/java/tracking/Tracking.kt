/*
 * Aliases for the add-log request and the ads-click request.
 */
package tracking

typealias AltLogRequest = addlog.AddLogRequest
typealias AdsClick = ads.AdsClickRequest
