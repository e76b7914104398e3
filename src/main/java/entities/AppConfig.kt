/*
 * Names the config response type AppConfig inside the entities package.
 */
package entities

typealias AppConfig = app.v2ray.GetConfigRes
