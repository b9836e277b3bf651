// Stand-in for the game's server, which cannot be had: a small HTTP server on 127.0.0.1 that
// ApiService (v2/, signed) and BankApiService (bma/v1/) reach through the api_url, asset_url,
// lanvavel_url and web_url resources. Game answers come from Game (in-memory state) and
// game-data.json beside this file (story, products, placeholder assets).
package com.lanvavel.moonlight.stubs

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object GameServer {
    /** Fixed, as the app reads it from string resources (values/strings.xml). */
    const val PORT = 18088
    private const val BASE_URL = "http://127.0.0.1:$PORT/"
    private const val ANONYMOUS = "anonymous"

    private var server: HttpServer? = null

    /** Starts the server once and returns its base URL (the api_url resource). */
    @Synchronized
    fun start(): String {
        if (server == null) {
            try {
                server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0).apply {
                    createContext("/") { serve(it) }
                    start()
                }
            } catch (e: BindException) {
                // Another run on this machine serves the port already: its stand-in answers the same
                // way, and notify() reaches it over HTTP too.
            }
        }
        return BASE_URL
    }

    /**
     * Makes the server send a notification of [type] (NotificationType.type) with the given fields
     * in the meta of the next answers: once to the player of [publicKey] (every player when null),
     * or, for an event ("...EventNotification"), to everyone until its endDate (default in 7 days).
     */
    fun notify(type: String, fields: Map<String, Any?> = emptyMap(), publicKey: String? = null) {
        val body = Gson().toJson(mapOf("type" to type, "fields" to fields, "publicKey" to publicKey))
        (URL(BASE_URL + "stub/notify").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write(body.toByteArray()) }
            check(responseCode == 200) { "stub/notify answered $responseCode" }
            disconnect()
        }
    }

    /** A failed call: HTTP status and the error the app's ErrorManager reads from the body. */
    class ApiError(val status: Int, val code: String, message: String) : Exception(message)

    /** One request as the handlers see it. */
    class Call(var player: Game.Player?, val params: Map<String, String>) {
        fun param(name: String) = params[name] ?: throw ApiError(400, Game.BAD_REQUEST, "Missing $name")
        fun int(name: String) = param(name).toIntOrNull() ?: throw ApiError(400, Game.BAD_REQUEST, "Bad $name")
        val me get() = player ?: throw ApiError(401, Game.AUTHENTICATION_REQUIRED, "Please log in again")
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        var contentType = "application/json; charset=UTF-8"
        val (status, bytes) = synchronized(Game) {
            try {
                when {
                    path.startsWith("/v2/") -> 200 to api(exchange, path.removePrefix("/v2/"), body, true)
                    path.startsWith("/bma/v1/") -> 200 to api(exchange, path.removePrefix("/bma/v1/"), body, false)
                    path.startsWith("/assets/") -> {
                        val asset = Game.asset(path.substringAfterLast('.'))
                        contentType = asset.first
                        (if (asset.second.isEmpty()) 404 else 200) to asset.second
                    }
                    path == "/legal/conditions" || path == "/faq" -> {
                        contentType = "text/html; charset=UTF-8"
                        200 to Game.page(path.substringAfterLast('/')).toByteArray()
                    }
                    path == "/stub/notify" && exchange.requestMethod == "POST" -> {
                        Game.notify(JsonParser.parseString(body).asJsonObject)
                        200 to "{}".toByteArray()
                    }
                    else -> throw ApiError(404, Game.NOT_FOUND, "No such page")
                }
            } catch (e: Exception) {
                val error = e as? ApiError ?: ApiError(500, Game.SERVER_ERROR, "Server error: $e")
                error.status to envelope(null, JsonNull.INSTANCE, JsonObject().apply {
                    addProperty("code", error.code)
                    addProperty("message", error.message)
                })
            }
        }
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Routes a v2/ or bma/v1/ call to Game, after the signature check of the signed v2/ calls. */
    private fun api(exchange: HttpExchange, route: String, body: String, signed: Boolean): ByteArray {
        val method = exchange.requestMethod
        val player = if (signed) authenticate(exchange, body) else null
        val (handler, pathParams) = Game.route(method, route, signed)
            ?: throw ApiError(404, Game.NOT_FOUND, "No such call: $method $route")
        if (signed && player == null && !handler.open) {
            throw ApiError(401, Game.AUTHENTICATION_REQUIRED, "Please log in again")
        }
        val params = HashMap<String, String>()
        exchange.requestURI.rawQuery?.let { params.putAll(form(it)) }
        if (body.isNotBlank()) {
            JsonParser.parseString(body).asJsonObject.entrySet().forEach { (k, v) ->
                params[k] = if (v.isJsonPrimitive) v.asString else v.toString()
            }
        }
        params.putAll(pathParams)
        val call = Call(player, params)
        val data = handler.handler(call)
        return envelope(call.player, data, JsonNull.INSTANCE)
    }

    /**
     * Checks X-Lanvavel-Application, -Signature and -Timestamp as ApiService signs them:
     * HMAC-SHA1 of "publicKey+METHOD+url+[body+]timestamp" with the private key. Returns the player,
     * or null for the anonymous key (allowed on the calls that open a session).
     */
    private fun authenticate(exchange: HttpExchange, body: String): Game.Player? {
        val headers = exchange.requestHeaders
        val publicKey = headers.getFirst("X-Lanvavel-Application")
        val timestamp = headers.getFirst("X-Lanvavel-Timestamp")
        val player = if (publicKey == ANONYMOUS) null else Game.byKey(publicKey)
        val privateKey = if (publicKey == ANONYMOUS) ANONYMOUS else player?.privateKey
        val uri = exchange.requestURI
        val url = URI("http", headers.getFirst("Host"), uri.path, uri.query, null).toURL()
        val postData = if (body.isEmpty() || exchange.requestMethod == "GET") "" else "$body+"
        if (privateKey == null || timestamp == null ||
            headers.getFirst("X-Lanvavel-Signature") != hmacSha1("$publicKey+${exchange.requestMethod}+$url+$postData$timestamp", privateKey)
        ) {
            throw ApiError(401, Game.AUTHENTICATION_REQUIRED, "Please log in again")
        }
        return player
    }

    private fun hmacSha1(value: String, key: String): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA1")) }
        return mac.doFinal(value.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** The body every answer has: meta (the player's notifications), error and data. */
    private fun envelope(player: Game.Player?, data: JsonElement, error: JsonElement): ByteArray {
        val answer = JsonObject().apply {
            add("meta", JsonObject().apply { add("notifications", Game.notifications(player)) })
            add("error", error)
            add("data", data)
        }
        return answer.toString().toByteArray()
    }

    private fun form(text: String) = text.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    internal fun decode(base64: String): ByteArray = Base64.getDecoder().decode(base64)
}
