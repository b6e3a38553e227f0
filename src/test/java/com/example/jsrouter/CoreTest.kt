package com.example.jsrouter

import com.example.jsrouter.activity.ActivityTest
import com.example.jsrouter.model.TokenInfo
import com.example.jsrouter.model.UserInfo
import com.example.jsrouter.network.HttpClientUtils
import com.example.jsrouter.network.entity.ApiPathModel
import com.example.jsrouter.network.entity.ApiWeight
import com.example.jsrouter.network.entity.TokenResponseEntity
import com.example.jsrouter.realm.AdRealmEntity
import com.example.jsrouter.realm.Region
import com.example.jsrouter.realm.RegionNode
import com.example.jsrouter.util.EncryptUtils
import com.example.jsrouter.util.RealmUtils
import com.example.jsrouter.util.SharedPreferencesUtils
import io.realm.RealmList
import java.io.File
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Realm storage (issue 5), encryption, token rules and server addresses (issue 6). */
@RunWith(RobolectricTestRunner::class)
class CoreTest {
    /**
     * Each node's id also names its host, so rows differ only by region id, region name and node
     * ids.
     */
    private fun region(id: String, name: String, vararg nodes: String) = Region(id, name, null, 0, 0,
        RealmList<RegionNode>().apply { nodes.forEach { add(RegionNode(it, null, "$it.example.test", 443, 1, 1)) } }, 1)

    /** The service's way: addOrUpdate replaces rows by primary key, deleteAll empties, queryAll hands out copies. */
    @Test
    fun realmUtilsReplaceDeleteAndDetach() {
        resetAppState()
        RealmUtils.addOrUpdate(listOf(region("r1", "Tokyo", "n1"), region("r2", "Paris", "n2")))
        // A second write under the key r1 replaces the whole row: its node list becomes n3, n4,
        // and n1 is not kept.
        RealmUtils.addOrUpdate(region("r1", "Osaka", "n3", "n4"))
        val rows = RealmUtils.queryAll(Region::class.java)!!.map { it as Region }.sortedBy { it.regionId }
        assertEquals(listOf("Osaka", "Paris"), rows.map { it.regionName })
        assertEquals(listOf("n3", "n4"), rows[0].nodes!!.map { it.id })
        // Changes to returned rows outside a transaction must neither throw nor reach storage; the
        // query below shows queryAll hands out detached copies.
        rows[0].regionName = "changed"
        rows[0].nodes!!.clear()
        val again = RealmUtils.queryAll(Region::class.java)!!.map { it as Region }.first { it.regionId == "r1" }
        assertEquals("Osaka", again.regionName)
        assertEquals(2, again.nodes!!.size)
        // An emptied table gives an empty list, not null.
        RealmUtils.deleteAll(Region::class.java)
        assertEquals(0, RealmUtils.queryAll(Region::class.java)!!.size)
    }

    /** saveAds keeps a stored ad (new link), downloads a new one, skips incomplete ones and drops the rest. */
    @Test
    fun saveAdsReplacesStoredAds() {
        val host = AppHost()
        try {
            val url = host.server.url
            // Stored before the call: "known" with a local file and link "old", and "stale", which
            // the new list no longer names.
            RealmUtils.addOrUpdate(listOf(AdRealmEntity("known", 0, 0, "$url/files/ad/known.png", "/ad/known.png", "old", 3, 0),
                AdRealmEntity("stale", 0, 0, "$url/files/ad/stale.png", "/ad/stale.png", null, 3, 0)))
            // The new list has "known" with no local file and a new link, "fresh" to be
            // downloaded, and "untyped", which has only an id and an image.
            Robolectric.buildActivity(ActivityTest::class.java).setup().get().saveAds(listOf(
                AdRealmEntity("known", 0, 0, "$url/files/ad/known.png", null, "new", 3, 0),
                AdRealmEntity("fresh", 1, 0, "$url/files/ad/fresh.png", null, "link", 5, 0),
                AdRealmEntity().apply { id = "untyped"; imageUrl = "$url/files/ad/untyped.png" }))
            val saved = RealmUtils.queryAll(AdRealmEntity::class.java)!!.map { it as AdRealmEntity }.associateBy { it.id }
            // "stale" is gone because it is not in the new list; "untyped" is skipped because it
            // is incomplete.
            assertEquals(setOf("known", "fresh"), saved.keys)
            assertEquals("new", saved["known"]!!.link)
            // The stored file path survives the update, so a known ad is not downloaded again.
            assertEquals("/ad/known.png", saved["known"]!!.fileUrl)
            assertTrue(File(saved["fresh"]!!.fileUrl!!).length() > 0)
            // an error status is no file
            assertEquals("", HttpClientUtils.downloadFile("$url/files/gone.png", "gone"))
        } finally {
            // Ads are removed even on failure, so other tests start with no stored ads.
            RealmUtils.deleteAll(AdRealmEntity::class.java)
            host.shutdown()
        }
    }

    @Test
    fun encryptRoundTripAndBadInput() {
        // Both strings are 16 ASCII characters, giving a 16-byte AES-128 key and an IV the size of
        // one AES block.
        val key = "Zq8RkT2mWb5nXc7v"
        val iv = "Hj3LpD9sGf4aQe6y"
        // The non-ASCII text checks that both ends encode and decode as UTF-8.
        val plain = """{"code":"100002","deviceId":"设备-1"}"""
        val sent = EncryptUtils.encodeCBC(plain, key, iv)
        // the server reads it with plain Base64 (no line breaks) and the same key and iv
        val server = Cipher.getInstance("AES/CBC/PKCS5Padding")
            .apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray())) }
        assertEquals(plain, String(server.doFinal(Base64.getDecoder().decode(sent)), Charsets.UTF_8))
        assertEquals(plain, EncryptUtils.decodeCBC(sent, key, iv))
        // Input that is not Base64 gives null rather than an exception.
        assertNull(EncryptUtils.decodeCBC("not base64 *", key, iv))
        // Dropping 4 Base64 characters removes up to 3 bytes, so the ciphertext is no longer a
        // multiple of 16 bytes and decryption fails with null.
        assertNull(EncryptUtils.decodeCBC(sent.dropLast(4), key, iv))
    }

    /** A JWT shaped as the server issues it, lifetime [life] seconds. */
    private fun jwt(life: Long): String {
        // JWT times are in seconds, so exp - iat equals [life].
        val iat = System.currentTimeMillis() / 1000
        // JWT segments use URL-safe Base64 without padding.
        fun b64(s: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray())
        return b64("""{"alg":"HS256","typ":"JWT"}""") + "." + b64("""{"sub":"100001","exp":${iat + life},"iat":$iat}""") + ".c2ln"
    }

    /**
     * createTimeMs is [ageS] seconds in the past, so a token is as old as the age passed in. The
     * refresh token lasts one day.
     */
    private fun user(life: Long, ageS: Long, expiresIn: Long = 0, token: String = jwt(life)) = UserInfo().apply {
        loginToken = token
        this.expiresIn = expiresIn
        refreshToken = "r"
        refreshTokenExpiresIn = 86400
        createTimeMs = System.currentTimeMillis() - ageS * 1000
    }

    @Test
    fun tokenRules() {
        // Age 0: 3600 s remain, above both the 1800 s refresh window and the 600 s margin. Further
        // down, 86400 - 86000 leaves the refresh token 400 s, and that counts as run out.
        user(3600, 0).run { assertTrue(isValid()); assertFalse(ifRefresh()); assertTrue(refreshTokenIsValid()) }
        // 1600 s left: still valid, but inside the 30 minutes before expiry
        user(3600, 2000).run { assertTrue(isValid()); assertTrue(ifRefresh()) }
        // the JWT's exp - iat rules over expiresIn; 500 s left is inside the 600 s margin
        user(3600, 3100, expiresIn = 86400).run { assertFalse(isValid()); assertTrue(ifRefresh()) }
        // a week-long token is refreshed once it is a day old
        user(7 * 86400, 25 * 3600).run { assertTrue(isValid()); assertTrue(ifRefresh()) }
        // a token that is no JWT falls back to expiresIn
        assertTrue(user(0, 0, expiresIn = 3600, token = "opaque").isValid())
        // the refresh token (one day) has run out
        assertFalse(user(3600, 86000).refreshTokenIsValid())
        // a client token counts as expired 600 s early too
        assertTrue(TokenInfo(jwt(3600), "k", "i", 0).isValid())
        // A 500 s token is already inside the 600 s margin when issued, so it is never valid.
        assertFalse(TokenInfo(jwt(500), "k", "i", 0).isValid())
    }

    /** An HTTP request keeps to the base address unless it is unreachable, and then keeps only an address that answered. */
    @Test
    fun httpRequestsFallOverOnlyToAnAddressThatAnswers() {
        val host = AppHost()
        try {
            // Nothing listens on port 1 of localhost, so that address fails at once.
            val (good, dead) = host.server.url to "http://127.0.0.1:1"
            val path = ApiPathModel(ApiPathModel.MethodType.GET, "/api/v1/auth/oauth2/create-token")
            // The login token has expired and no address takes the refresh: the request goes to the base address.
            Application.upUserInfo(user(3600, 4000))
            // The only failover address is dead.
            Application.setIps(listOf(ApiWeight(dead)))
            assertNotNull(HttpClientUtils.runAsync<TokenResponseEntity>(path, true)?.data)
            // The base address is kept because no other address answered.
            assertEquals(good, baseUrl())
            // Now the base address itself is dead.
            SharedPreferencesUtils.saveCustomApiServer(dead)
            assertNull(HttpClientUtils.runAsync<TokenResponseEntity>(path))
            // No address answered, so the unreachable base address is still the one in use.
            assertEquals(dead, baseUrl())
            Application.setIps(listOf(ApiWeight(dead), ApiWeight(good)))
            assertNotNull(HttpClientUtils.runAsync<TokenResponseEntity>(path)?.data)
            // The request fell over to the address that answered, and that address is kept as the
            // base.
            assertEquals(good, baseUrl())
        } finally {
            host.shutdown()
            resetAppState()
        }
    }

    @Test
    fun urlsFollowServerSettingAndFailover() {
        // Top-level functions and fields of Urls.kt live in the UrlsKt class; the finally block
        // resets two of its static fields by reflection.
        val urls = Class.forName("com.example.jsrouter.UrlsKt")
        try {
            // The trailing slash is dropped, and https maps to wss.
            SharedPreferencesUtils.saveCustomApiServer("https://api.example.test/")
            assertEquals("https://api.example.test", baseUrl())
            assertEquals("wss://api.example.test", wsUrl())
            // A current URL takes precedence over the saved server; http maps to ws and the port
            // is kept.
            setCurrentUrl("http://mirror.example.test:8080")
            assertEquals("http://mirror.example.test:8080", baseUrl())
            assertEquals("ws://mirror.example.test:8080", wsUrl())
            setCurrentWsUrl("ws://socket.example.test:8081")
            assertEquals("ws://socket.example.test:8081", wsUrl())
        } finally {
            // The fields are cleared before the checks below; otherwise the failover address would
            // still take precedence over the last effective URL.
            listOf("failoverUrl", "currentWsUrl").forEach { urls.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        }
        // With no saved server and no override, the last effective URL is used.
        SharedPreferencesUtils.saveCustomApiServer(null)
        Application.saveLastEffectiveUrl("http://last.example.test")
        assertEquals("http://last.example.test", baseUrl())
    }
}
