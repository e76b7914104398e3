/*
 * Makes app.v2ray.GetConfigRes available under this package name; the alias adds no behaviour.
 */
package ixlevia.network.models.config

typealias GetConfigRes = app.v2ray.GetConfigRes
