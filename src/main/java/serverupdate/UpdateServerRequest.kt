/*
 * The same FcmRequest alias under serverupdate, used as the update-server body.
 */
package serverupdate

typealias UpdateServerRequest = app.v2ray.FcmRequest
