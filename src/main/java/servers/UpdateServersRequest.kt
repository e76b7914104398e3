/*
 * Alias that makes the update-servers body app.v2ray.FcmRequest.
 */
package servers

typealias UpdateServersRequest = app.v2ray.FcmRequest
