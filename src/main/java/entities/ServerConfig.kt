/*
 * Extension getters exposing a server entry's protocol type and id, both nullable.
 */
package entities

// The server a test or a connection uses: the server list's own entry (type is its protocol).
typealias ServerConfig = app.v2ray.V2rayConfig

fun ServerConfig.getProtocol(): String? = type

fun ServerConfig.getId(): Int? = id
