// Stand-in for the app's backend: an HTTP server on 127.0.0.1 (free port) that answers the ApiService
// endpoints under <baseUrl>servers/public/ from BackendState, serves the page whose #linkfordata holds the
// base URL (B_URL) and the config's support contact page (contactUrl), and, set as the JVM's HTTP proxy,
// answers the absolute http IP lookups with the caller's address. Other proxied requests get 502; https
// CONNECT is not served, so nothing reaches outside hosts.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class BackendServer {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val port: Int = http.address.port
    val baseUrl = "http://127.0.0.1:$port/api/"
    val pageUrl = "http://127.0.0.1:$port/se.html"
    private val state = BackendState(
        JsonParser.parseString(
            BackendServer::class.java.getResource("backend.json")!!.readText().replace("{base}", baseUrl).replace("{page}", pageUrl).replace("\"{port}\"", "$port")
        ).asJsonObject
    )
    private var proxied = false

    fun start(): BackendServer = apply {
        http.createContext("/") { handle(it) }
        http.start()
    }

    fun stop() {
        if (proxied) for (scheme in listOf("http", "https")) {
            System.clearProperty("$scheme.proxyHost")
            System.clearProperty("$scheme.proxyPort")
        }
        http.stop(0)
    }

    // Routes the JVM's http and https traffic to other hosts through this server (127.* stays direct).
    fun useAsProxy(): BackendServer = apply {
        for (scheme in listOf("http", "https")) {
            System.setProperty("$scheme.proxyHost", "127.0.0.1")
            System.setProperty("$scheme.proxyPort", "$port")
        }
        proxied = true
    }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val method = exchange.requestMethod
        val caller = exchange.remoteAddress.address.hostAddress
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val reply = try {
            when {
                uri.host != null && uri.host != "127.0.0.1" ->
                    if (method == "GET" && uri.path in LOOKUP_PATHS) Reply(200, state.ipInfo(caller).toString())
                    else Reply(502, errorBody("no route to ${uri.host}"))
                uri.path == "/se.html" ->
                    Reply(200, "<html><body><p id=\"linkfordata\">$baseUrl</p></body></html>", "text/html")
                uri.path == "/api/contact" -> Reply(200, "<html><body><p>${state.supportContact()}</p></body></html>", "text/html")
                uri.path.startsWith(API) -> {
                    val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
                    state.answer(uri.path.removePrefix(API), method, body, exchange.requestHeaders.getFirst("token"), caller)
                }
                else -> Reply(404, errorBody("no such path"))
            }
        } catch (e: RuntimeException) {
            Reply(400, errorBody(e.toString()))
        }
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.set("Content-Type", "${reply.type}; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private companion object {
        const val API = "/api/servers/public/"
        val LOOKUP_PATHS = setOf("/json", "/ip")
    }
}

internal class Reply(val status: Int, val body: String, val type: String = "application/json")

internal fun errorBody(message: String) = JsonObject().apply { addProperty("message", message) }.toString()
