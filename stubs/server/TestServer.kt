// Stand-in for the service's backend (not to be had): a small HTTP + WebSocket server on 127.0.0.1 that
// speaks the protocol the client code implies. It keeps accounts, tokens, regions, notices, ads and
// points in memory, seeded from seed.json beside it, and answers each request from what it was sent.
// Used by the tests and by the start command.
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import okio.ByteString
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.Socket
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

class TestServer {
    /** An account as the backend keeps it; the client sees it as a UserInfo. */
    class Account(val id: String, var deviceId: String? = null) {
        var name: String? = null
        var password: String? = null
        var email: String? = null
        var type = 0
        var expireTime = 0L
        var point = 0L
        var initStatus = 0
        var referrerId: String? = null
        var deviceBindingFlag = 1
        var maxDevices = 3
        val devices: MutableSet<String> = mutableSetOf()
        val key = randomText(16)
        val iv = randomText(16)
        /** Node id of the tunnel handed out by tunnelInfo, null once closed. */
        var tunnel: String? = null
        val history = JsonArray()
        fun isVip() = type == 1 && expireTime > System.currentTimeMillis()
    }

    private val web = MockWebServer()
    private val gson = Gson()
    private val log = CopyOnWriteArrayList<JsonObject>()
    private val sockets = CopyOnWriteArrayList<WebSocket>()
    private val conns = ConcurrentHashMap<WebSocket, String>()
    private val loginTokens = HashMap<String, Pair<String, Long>>()
    private val refreshTokens = HashMap<String, Pair<String, Long>>()
    private val clientTokens = HashMap<String, Long>()
    private val nodeKeys = HashMap<String, String>()
    private var seed = JsonObject()
    private var nextId = 100001
    private val streams = RealWebSocket::class.java.getDeclaredField("streams").apply { isAccessible = true }

    val url: String get() = "http://127.0.0.1:${web.port}"
    /** Every WebSocket message received, in order; a decryptable `content` is added as `plain`. */
    val received: List<JsonObject> get() = log
    val users: MutableMap<String, Account> = ConcurrentHashMap()
    val regions = JsonArray()
    val notices = JsonArray()
    val ads = JsonArray()
    var adSetting = JsonObject()
    var appVersion = JsonObject()
    /** Lifetime of login tokens in seconds. */
    var tokenLifetime = 3600L

    fun start(port: Int = 0) = synchronized(this) {
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.getHeader("Upgrade").equals("websocket", true)) MockResponse().withWebSocketUpgrade(listener)
                else synchronized(this@TestServer) { http(request) }
        }
        web.start(InetAddress.getByName("127.0.0.1"), port)
        val text = TestServer::class.java.getResourceAsStream("/server/seed.json")?.use { it.reader().readText() }
            ?: File("stubs/server/seed.json").readText()
        seed = JsonParser.parseString(text.replace("{url}", url)).asJsonObject
        seed["regions"].asJsonArray.forEach { r ->
            r.asJsonObject["nodes"].asJsonArray.forEach {
                it.asJsonObject.apply {
                    addProperty("domain", "127.0.0.1"); addProperty("port", web.port)
                    addProperty("sslFlag", 0); addProperty("nodeStateFlag", 1)
                }
            }
            regions.add(r)
        }
        notices.addAll(seed["notices"].asJsonArray)
        ads.addAll(seed["ads"].asJsonArray)
        adSetting = seed["adSetting"].asJsonObject
        appVersion = seed["appVersion"].asJsonObject
        seed["accounts"].asJsonArray.forEach { a ->
            create(a.asJsonObject, null).apply { name = a.str("name"); password = a.str("password"); email = a.str("email"); initStatus = 1 }
        }
    }

    /** Adds an initialised named account, e.g. for reqCutAccount. */
    fun addAccount(name: String, password: String, type: Int = 0): Account = synchronized(this) {
        create(JsonObject().apply { addProperty("type", type) }, null).also { it.name = name; it.password = password; it.initStatus = 1 }
    }

    /** Cuts every open WebSocket, as a lost connection would. */
    fun dropSockets() {
        // MockWebServer gives no handle on the connection and a server-side socket has no call to cancel:
        // the TCP socket is reached through its sink's timeout and closed, which is safe beside the writer
        // thread (closing the sink itself would race it on the sink's buffer).
        sockets.forEach { ws ->
            runCatching {
                val timeout = (streams.get(ws) as RealWebSocket.Streams).sink.timeout()
                (timeout.javaClass.getDeclaredField("socket").apply { isAccessible = true }.get(timeout) as Socket).close()
            }
        }
        sockets.clear()
        conns.clear()
    }

    fun shutdown() {
        dropSockets()
        web.shutdown()
    }

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            sockets.add(webSocket)
        }

        override fun onMessage(webSocket: WebSocket, text: String) = onText(webSocket, text)
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) = onText(webSocket, bytes.utf8())
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            gone(webSocket)
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = gone(webSocket)
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = gone(webSocket)
    }

    private fun gone(ws: WebSocket) {
        sockets.remove(ws)
        conns.remove(ws)
    }

    private fun create(a: JsonObject, deviceId: String?): Account {
        val d = seed["newAccount"].asJsonObject
        fun v(k: String) = (a[k] ?: d[k]).asLong
        return Account(a.str("id") ?: (nextId++).toString(), deviceId).apply {
            type = v("type").toInt(); point = v("point"); expireTime = System.currentTimeMillis() + v("days") * 86400000
            maxDevices = v("maxDevices").toInt(); deviceBindingFlag = v("deviceBindingFlag").toInt()
            deviceId?.let { devices.add(it) }
            seed["pointHistory"].asJsonArray.forEachIndexed { i, h ->
                history.add(h.deepCopy().asJsonObject.apply {
                    addProperty("id", "$id-$i"); addProperty("userId", id); addProperty("deviceId", deviceId ?: "")
                    addProperty("deviceType", 0); addProperty("gmtCreatedOn", System.currentTimeMillis() / 1000)
                })
            }
            users[id] = this
        }
    }

    private fun onText(ws: WebSocket, text: String): Unit = synchronized(this) {
        val m = try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            println("[server] <- (not a JSON object)"); return
        }
        val name = m.str("msg") ?: ""
        println("[server] <- $name")
        val u = m.str("token")?.let { valid(loginTokens, it) } ?: conns[ws]?.let { users[it] }
        m.str("content")?.let { c -> u?.let { decode(c, it.key, it.iv) } }?.let { p ->
            m.add("plain", try { JsonParser.parseString(p) } catch (e: Exception) { JsonPrimitive(p) })
        }
        log.add(m)
        val reply = when (name) {
            "login" -> login(ws, m)
            "reqCreateToken" -> ack(m, "ackCreateToken").data(clientToken())
            "reqRefreshLoginToken" -> m.str("refreshToken")?.let { refresh(it) }?.let { ack(m, "ackRefreshLoginToken").data(it) }
                ?: ack(m, "ackRefreshLoginToken", 203)
            "reqAdSetting" -> ack(m, "ackAdSetting").data(adSetting)
            "reqAdList" -> ack(m, "ackAdList").data(ads)
            "reqNoticeList" -> ack(m, "ackNoticeList").data(notices)
            "reqSoftwareVersion" -> ack(m, "ackSoftwareVersion").data(appVersion)
            "reqReportAdCount" -> ack(m, "ackReportAdCount")
            "closeTunnel" -> ack(m, "ackCloseTunnel").also { u?.tunnel = null }
            "ping" -> JsonObject().apply { addProperty("msg", "pong") }
            else -> if (u == null) ack(m, "ack" + name.removePrefix("req").replaceFirstChar { it.uppercase() }, 203) else when (name) {
                "userInfo" -> ack(m, "ackUserInfo").apply { add("userInfo", userJson(u, false)) }
                "reqRegionList" -> ack(m, "ackRegionList").data(enc(regions, u))
                "reqUserPointHistory" -> ack(m, "ackUserPointHistory")
                    .data(enc(JsonObject().apply { add("list", u.history); add("pointDeclare", seed["pointDeclare"]) }, u))
                "tunnelInfo" -> tunnel(m, u)
                "reqEditAccount" -> edit(m, u)
                "reqCutAccount" -> cut(ws, m, u)
                "reqBindingInviteCode" -> invite(m, u)
                "reqReportVPNFeedback" -> ack(m, "ackReportVPNFeedback", if (m.plain() == null) 202 else 200)
                else -> null
            }
        }
        reply?.let { ws.send(gson.toJson(it)) }
    }

    private fun login(ws: WebSocket, m: JsonObject): JsonObject {
        val device = m.str("deviceId") ?: ""
        val token = m.str("loginToken")
        // A known, unexpired token (or refresh token) names the user; no token means the device's own
        // account, made on first sight. A stale token makes the client log in again without one.
        val a = token?.let { valid(loginTokens, it) } ?: m.str("refreshToken")?.let { valid(refreshTokens, it) }
            ?: if (token == null) users.values.firstOrNull { it.deviceId == device } ?: create(JsonObject(), device) else null
        if (a == null) return ack(m, "ackLogin", 210)
        conns[ws] = a.id
        a.devices.add(device)
        return ack(m, "ackLogin").data(userJson(a, true))
    }

    private fun tunnel(m: JsonObject, u: Account): JsonObject {
        if (m.str("token")?.let { valid(loginTokens, it) } == null) return ack(m, "ackTunnelInfo", 203)
        val id = m.str("regionId")
        val all = regions.map { it.asJsonObject }
        val r = (if (id.isNullOrBlank()) all.filter { it.int("useOfState") == 1 && (u.isVip() || it.int("regionType") == 0) }
            .maxByOrNull { it.int("regionType") } else all.firstOrNull { it.str("regionId") == id })
            ?: return ack(m, "ackTunnelInfo", if (id.isNullOrBlank()) 229 else 202)
        if (r.int("regionType") == 1 && !u.isVip()) return ack(m, "ackTunnelInfo", 229)
        val n = r["nodes"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.int("nodeStateFlag") == 1 }
            ?: return ack(m, "ackTunnelInfo", 229)
        val nodeId = n.str("id") ?: ""
        u.tunnel = nodeId
        val conf = "[Interface]\nPrivateKey = ${wgKey()}\nAddress = 10.8.0.${2 + u.id.hashCode().mod(250)}/32\nDNS = 10.8.0.1\n\n" +
            "[Peer]\nPublicKey = ${nodeKeys.getOrPut(nodeId) { wgKey() }}\nAllowedIPs = 0.0.0.0/0\n" +
            "Endpoint = 127.0.0.1:51820\nPersistentKeepalive = 25\n"
        return ack(m, "ackTunnelInfo").data(JsonObject().apply {
            addProperty("id", r.str("regionId")); addProperty("nodeId", nodeId); addProperty("name", n.str("name"))
            addProperty("ip", "127.0.0.1"); addProperty("port", 51820); addProperty("confInfo", conf)
        })
    }

    private fun edit(m: JsonObject, u: Account): JsonObject {
        val p = m.plain() ?: return ack(m, "ackEditAccount", 202)
        val name = p.str("userName")?.takeIf { it.isNotBlank() }
        val pass = p.str("passwd")?.takeIf { it.isNotBlank() }
        val code = when {
            u.initStatus == 0 && (name == null || pass == null) -> 202
            u.initStatus != 0 && p.str("oldPasswd") != u.password -> 215
            name != null && users.values.any { it !== u && it.name == name } -> 304
            else -> 200
        }
        if (code == 200) {
            name?.let { u.name = it }
            pass?.let { u.password = it }
            p.str("email")?.let { u.email = it }
            u.initStatus = 1
        }
        return ack(m, "ackEditAccount", code)
    }

    private fun cut(ws: WebSocket, m: JsonObject, u: Account): JsonObject {
        val p = m.plain() ?: return ack(m, "ackCutAccount", 202)
        val (code, a) = bind(p.str("userName"), p.str("passwd"), p.str("deviceId"))
        if (a == null) return ack(m, "ackCutAccount", code)
        conns[ws] = a.id
        // Encrypted with the asking user's key/iv: the client decrypts with the ones it holds.
        return ack(m, "ackCutAccount").data(JsonPrimitive(encode(gson.toJson(userJson(a, true)), u.key, u.iv)))
    }

    private fun bind(name: String?, pass: String?, device: String?): Pair<Int, Account?> {
        if (name.isNullOrBlank() || pass.isNullOrBlank()) return 202 to null
        val a = users.values.firstOrNull { it.name == name } ?: return 214 to null
        if (a.password != pass) return 215 to null
        if (device != null && device !in a.devices && a.devices.size >= a.maxDevices) return 228 to null
        device?.let { a.devices.add(it) }
        return 200 to a
    }

    private fun invite(m: JsonObject, u: Account): JsonObject {
        val c = m.plain()?.str("code")?.trim()
        val code = when {
            c.isNullOrEmpty() -> 202
            c == u.id || !users.containsKey(c) -> 203
            u.referrerId != null -> 230
            else -> 200
        }
        if (code == 200) u.referrerId = c
        return ack(m, "ackBindingInviteCode", code)
    }

    private fun http(r: RecordedRequest): MockResponse {
        val path = r.requestUrl?.encodedPath ?: "/"
        println("[server] ${r.method} $path")
        val user = r.getHeader("x-access-login-token")?.let { valid(loginTokens, it) }
        val client = r.getHeader("x-access-token")?.let { clientTokens[it] }?.let { it > System.currentTimeMillis() } == true
        return when {
            path.startsWith("/web/") -> MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                "<html><head><title>$path</title></head><body><h1>$path</h1><p>x-access-login-token: " +
                    "${if (r.getHeader("x-access-login-token") != null) "present" else "absent"}</p></body></html>")
            path.startsWith("/files/ad/") -> MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png(path.hashCode())))
            path.endsWith(".apk") -> MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(Buffer().write(ByteArray(4096) { (it % 251).toByte() }))
            path == "/api/v1/auth/oauth2/create-token" -> json(200, 200, clientToken())
            path == "/api/v1/auth/oauth2/refresh-token" ->
                r.getHeader("x-refresh-token")?.let { refresh(it) }?.let { json(200, 200, it) } ?: json(401, 203)
            path == "/api/v1/app/version" || path == "/api/v1/ads" || path == "/api/v1/users/login" -> when {
                !client -> json(401, 203)
                path.endsWith("version") -> json(200, 200, appVersion)
                path.endsWith("ads") -> json(200, 200, list(ads))
                else -> {
                    val b = try { JsonParser.parseString(r.body.readUtf8()).asJsonObject } catch (e: Exception) { JsonObject() }
                    val (code, a) = bind(b.str("loginName"), b.str("loginPassword"), b.str("deviceId"))
                    json(200, code, a?.let { userJson(it, true) })
                }
            }
            !path.startsWith("/api/v1/") -> json(404, 404)
            user == null -> json(401, 203)
            path == "/api/v1/notices" -> json(200, 200, list(notices))
            path == "/api/v1/servers/regions/nodes" -> json(200, 200, list(regions))
            path == "/api/v1/user/rel-node" -> json(200, 200).also { user.tunnel = null }
            path == "/api/v1/servers" -> {
                val type = r.requestUrl?.queryParameter("type")?.toIntOrNull()
                json(200, 200, list(JsonArray().apply {
                    regions.map { it.asJsonObject }.filter { type == null || it.int("regionType") == type }.forEach { g ->
                        g["nodes"].asJsonArray.forEach { n ->
                            add(JsonObject().apply {
                                addProperty("id", n.str("id")); addProperty("name", n.str("name")); addProperty("regionName", g.str("regionName"))
                                addProperty("regionId", g.str("regionId")); addProperty("regionIcon", g.str("regionIcon"))
                                addProperty("ip", "127.0.0.1"); addProperty("port", 51820)
                            })
                        }
                    }
                }))
            }
            else -> json(404, 404)
        }
    }

    private fun json(status: Int, code: Int, data: JsonElement? = null) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(JsonObject().apply {
            addProperty("code", code)
            if (code != 200) addProperty("errorMsg", text(code))
            data?.let { add("data", it) }
        }))

    private fun list(a: JsonArray) = JsonObject().apply { add("list", a) }

    private fun ack(m: JsonObject, name: String, code: Int = 200) = JsonObject().apply {
        addProperty("msg", name)
        m["msgId"]?.let { add("msgId", it) }
        addProperty("code", code)
        if (code != 200) addProperty("message", text(code))
    }

    private fun JsonObject.data(e: JsonElement) = apply { add("data", e) }

    private fun text(code: Int) = when (code) {
        202 -> "parameter error"
        203 -> "please log in again"
        210 -> "login token expired"
        214 -> "user does not exist"
        215 -> "wrong password"
        228 -> "device binding limit reached"
        229 -> "no line open to this account"
        230 -> "an invite code is already bound"
        304 -> "account name exists"
        else -> "not found"
    }

    private fun userJson(a: Account, tokens: Boolean) = JsonObject().apply {
        addProperty("id", a.id); addProperty("name", a.name); addProperty("email", a.email); addProperty("type", a.type)
        addProperty("expireTime", a.expireTime); addProperty("point", a.point); addProperty("referrerId", a.referrerId)
        addProperty("initStatus", a.initStatus); addProperty("status", 1); addProperty("deviceBindingFlag", a.deviceBindingFlag)
        addProperty("unreadCount", 0); addProperty("exemptAdTime", 0); addProperty("exemptAdFlag", 0)
        addProperty("buyUrlDomain", url); addProperty("webUrlDomain", url)
        addProperty("key", a.key); addProperty("iv", a.iv)
        if (tokens) {
            val (t, r) = issue(a)
            addProperty("loginToken", t); addProperty("expiresIn", tokenLifetime)
            addProperty("refreshToken", r); addProperty("refreshTokenExpiresIn", REFRESH_LIFE)
        }
    }

    private fun issue(a: Account): Pair<String, String> {
        val t = jwt(a.id, tokenLifetime)
        val r = UUID.randomUUID().toString().replace("-", "")
        loginTokens[t] = a.id to System.currentTimeMillis() + tokenLifetime * 1000
        refreshTokens[r] = a.id to System.currentTimeMillis() + REFRESH_LIFE * 1000
        return t to r
    }

    private fun refresh(r: String): JsonObject? {
        val a = valid(refreshTokens, r) ?: return null
        refreshTokens.remove(r)
        val (t, nr) = issue(a)
        return JsonObject().apply { addProperty("token", t); addProperty("refreshToken", nr) }
    }

    private fun valid(map: Map<String, Pair<String, Long>>, t: String) =
        map[t]?.takeIf { it.second > System.currentTimeMillis() }?.let { users[it.first] }

    private fun clientToken() = JsonObject().apply {
        val t = jwt("client", tokenLifetime)
        clientTokens[t] = System.currentTimeMillis() + tokenLifetime * 1000
        addProperty("token", t); addProperty("key", randomText(16)); addProperty("iv", randomText(16)); addProperty("type", 0)
    }

    private fun enc(e: JsonElement, u: Account) = JsonPrimitive(encode(gson.toJson(e), u.key, u.iv))

    companion object {
        private const val REFRESH_LIFE = 86400L

        @JvmStatic
        fun main(args: Array<String>) {
            val s = TestServer()
            s.start(args.firstOrNull()?.toIntOrNull() ?: 0)
            println("[server] listening on ${s.url}")
            Thread.currentThread().join()
        }
    }
}

private val random = SecureRandom()

private fun randomText(n: Int): String {
    val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    return String(CharArray(n) { chars[random.nextInt(chars.length)] })
}

private fun wgKey() = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })

private fun b64(s: String) = Base64.getEncoder().encodeToString(s.toByteArray(Charsets.UTF_8))

/**
 * header.payload.signature with payload {"sub","exp","iat"} in seconds. ASCII JSON without '>', '?' or '~',
 * padded with spaces to a multiple of 3 bytes, encodes without '+', '/' or '=', so any Base64 decoder
 * (standard or URL-safe, with or without padding) reads it.
 */
private fun jwt(sub: String, life: Long): String {
    val iat = System.currentTimeMillis() / 1000
    var body = """{"sub":"$sub","exp":${iat + life},"iat":$iat"""
    while ((body.length + 1) % 3 != 0) body += " "
    // The third part is a random hex string rather than an HMAC-SHA256 over the first two parts,
    // so the token carries no real signature, unlike an HS256 JWT.
    return b64("""{"alg":"HS256","typ":"JWT"}""") + "." + b64("$body}") + "." + UUID.randomUUID().toString().replace("-", "")
}

private fun cipher(mode: Int, key: String, iv: String) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
    init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
}

private fun encode(s: String, key: String, iv: String): String =
    Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(s.toByteArray(Charsets.UTF_8)))

private fun decode(s: String, key: String, iv: String): String? = try {
    String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.getDecoder().decode(s)), Charsets.UTF_8)
} catch (e: Exception) {
    null
}

private fun JsonElement.str(k: String) = (this as? JsonObject)?.get(k)?.takeIf { it.isJsonPrimitive }?.asString

private fun JsonObject.int(k: String) = get(k)?.takeIf { it.isJsonPrimitive }?.asInt ?: 0

private fun JsonObject.plain() = get("plain")?.takeIf { it.isJsonObject }?.asJsonObject

/** A small solid PNG (64x36, colour from [seed]). */
private fun png(seed: Int): ByteArray = ByteArrayOutputStream().also {
    val image = BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB)
    image.setRGB(0, 0, 64, 36, IntArray(64 * 36) { seed and 0xFFFFFF }, 0, 64)
    ImageIO.write(image, "png", it)
}.toByteArray()
