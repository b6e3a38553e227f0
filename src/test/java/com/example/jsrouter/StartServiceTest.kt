/*
 * Robolectric tests that run the splash screen, the socket service and the main screen against a
 * test server reached through host.server. setUp gives each test a new AppHost, and tearDown shuts
 * it down. Most tests begin with loggedInService, which returns only after login has stored the
 * user key and four regions. The tests then check what the server received (count, awaitMessage,
 * received) and what the app stored (Application, UserInfo, RealmUtils), reading private fields
 * through reflection where needed. Main-looper time is moved on with idle, while work done off the
 * main thread is awaited with waitUntil.
 */
package com.example.jsrouter

import android.app.Notification
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.example.jsrouter.activity.BaseActivity
import com.example.jsrouter.activity.MainActivity
import com.example.jsrouter.activity.StartPageActivity
import com.example.jsrouter.databinding.StartPageLayoutBinding
import com.example.jsrouter.model.AdSetting
import com.example.jsrouter.model.ObservableTunnel
import com.example.jsrouter.model.UserInfo
import com.example.jsrouter.realm.AdRealmEntity
import com.example.jsrouter.realm.CurrentRegion
import com.example.jsrouter.realm.Region
import com.example.jsrouter.util.RealmUtils
import com.example.jsrouter.webSocket.GetUserInfoMessage
import com.example.jsrouter.webSocket.WebSocketClientService
import com.example.jsrouter.webSocket.WebSocketMessageListen
import com.wireguard.android.backend.Tunnel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.TestServer

/** Starts the socket service as the splash does and waits until it has logged in and stored the regions. */
internal fun AppHost.loggedInService(): WebSocketClientService {
    // Under Robolectric this only records the intent; startRequestedServices then yields the
    // service, and the !! fails the test if it yields none.
    app.startForegroundService(Intent(app, WebSocketClientService::class.java))
    val s = startRequestedServices()!!
    // waitUntil returns whether the condition came true in time, and all three parts must hold
    // together; four regions matches the four names checked in the login test.
    assertTrue(waitUntil { s.isLogin() && Application.userInfo()?.key != null && RealmUtils.queryAll(Region::class.java)!!.size == 4 })
    return s
}

@RunWith(RobolectricTestRunner::class)
class StartServiceTest {
    private lateinit var host: AppHost
    private val app get() = host.app

    @Before
    fun setUp() {
        host = AppHost()
    }

    @After
    fun tearDown() = host.shutdown()

    /**
     * setup() takes the activity through create, start and resume and makes it visible; by default
     * the intent is a plain launch of the splash.
     */
    private fun splash(intent: Intent = Intent(app, StartPageActivity::class.java)) =
        Robolectric.buildActivity(StartPageActivity::class.java, intent).setup()

    /**
     * generateSequence stops at the first null, so this drains every recorded start and keeps only
     * those of MainActivity; a later call sees only starts made since.
     */
    private fun startedMains() = generateSequence { shadowOf(app).nextStartedActivity }
        .filter { it.component?.className == MainActivity::class.java.name }.toList()

    /**
     * binding is private to the activity, so it is read through reflection; a renamed field breaks
     * this at run time, not at compile time.
     */
    private fun binding(splash: StartPageActivity) =
        StartPageActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(splash) as StartPageLayoutBinding

    /**
     * Moves the main looper's clock on by ms and runs each task posted for that span, so timed
     * steps happen without real waiting.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun splashShowsCachedStartAdsForTwoSecondsEachThenOpensMainOnce() {
        // Four ads are stored, but the assertion below expects only s1 and s2, so neither the
        // type-1 ad h1 nor the empty s3 may reach the splash.
        RealmUtils.addOrUpdate(listOf(
            AdRealmEntity("s1", 0, 0, "${host.server.url}/files/ad/1.png", null, null, 3, 0),
            AdRealmEntity("s2", 0, 0, "${host.server.url}/files/ad/2.png", null, null, 3, 0),
            AdRealmEntity("h1", 1, 0, "${host.server.url}/files/ad/3.png", null, null, 3, 0),
            AdRealmEntity().apply { id = "s3"; type = 0; adType = 0 }))
        val splash = splash()
        // Creating the splash asks for the socket service; nextStartedService takes that request
        // off Robolectric's queue.
        assertEquals(WebSocketClientService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        val binding = binding(splash.get())
        assertEquals(listOf("s1", "s2"), binding.ads!!.map { it.id })
        assertEquals(View.VISIBLE, binding.adViewPager2.visibility)
        assertEquals(2, binding.adViewPager2.adapter!!.itemCount)
        // Two ads at two seconds each: at 3.9 s the splash is still up and no MainActivity has
        // started, and 200 ms later (4.1 s) it has finished and started one.
        idle(3900)
        assertFalse(splash.get().isFinishing)
        assertTrue(startedMains().isEmpty())
        idle(200)
        assertTrue(splash.get().isFinishing)
        // The default of true makes a missing extra fail, so this checks that nrcts is present and
        // false when the countdown opens MainActivity.
        assertFalse(startedMains().single().getBooleanExtra("nrcts", true))
    }

    @Test
    fun splashWithoutAdsHidesTheBannerAndATapSkipsTheCountdown() {
        val splash = splash()
        val binding = binding(splash.get())
        assertEquals("2s", binding.countDownView.text.toString())
        assertEquals(View.GONE, binding.adViewPager2.visibility)
        // A click finishes the splash at once; destroying it and idling 3 s then checks that the
        // countdown does not start a second MainActivity.
        binding.countDownView.performClick()
        assertTrue(splash.get().isFinishing)
        splash.pause().stop().destroy()
        idle(3000)
        assertEquals(1, startedMains().size)
    }

    @Test
    fun notificationSwitchShowsTheTunnelStateAndOpensMainToToggleIt() {
        val service = host.loggedInService()
        // The notification's RemoteViews are inflated into a throwaway FrameLayout, because the
        // switch image can only be read from real views.
        fun switchView(n: Notification) = n.contentView.apply(app, FrameLayout(app)).findViewById<ImageView>(R.id.tunnelSwitch)
        val closed = switchView(shadowOf(service).lastForegroundNotification)
        // createdFromResId tells which mipmap the drawable came from; with no tunnel on the app,
        // the switch shows closed.
        assertEquals(R.mipmap.switch_close, shadowOf(closed.drawable).createdFromResId)
        val tunnel = ObservableTunnel("t", null).also { app.tunnel = it }
        runBlocking { tunnel.setStateAsync(Tunnel.State.UP) }
        // The tunnel is put on the app and brought UP before the service rebuilds its
        // notification, so the rebuilt switch must show open.
        service.changeNotificationTunnelState()
        val open = switchView(shadowOf(service).lastForegroundNotification)
        assertEquals(R.mipmap.switch_open, shadowOf(open.drawable).createdFromResId)
        // The switch opens the splash with nrcts, which a stored user skips straight into MainActivity.
        open.performClick()
        val toSplash = shadowOf(app).nextStartedActivity
        assertTrue(toSplash.getBooleanExtra("nrcts", false))
        val splash = splash(toSplash)
        assertTrue(splash.get().isFinishing)
        assertTrue(startedMains().single().getBooleanExtra("nrcts", false))
        // The nrcts path must open MainActivity without asking for the socket service again.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun serviceLogsInByDeviceAndStoresUserTokenRegionsAndAdSetting() {
        // The ad setting gets googleBannerAdTime 7 before login, so a 7 in Application.adSetting
        // later can only have come from the server.
        host.server.adSetting.addProperty("googleBannerAdTime", 7)
        host.loggedInService()
        val login = host.awaitMessage("login")!!
        assertEquals(Application.deviceId(), login["deviceId"].asString)
        // Gson's JsonObject.get gives null for a missing member, so this checks that a first login
        // by device sends no loginToken at all.
        assertNull(login["loginToken"])
        // single fails if the server holds no account or more than one for this device.
        val account = host.server.users.values.single { it.deviceId == Application.deviceId() }
        assertEquals(account.id, Application.userInfo()!!.id)
        assertEquals(account.key, UserInfo.get()!!.key)
        // The token and the ad setting arrive after login, so they are awaited; the next line then
        // checks that reqCreateToken went out exactly once.
        assertTrue(host.waitUntil { Application.token?.token != null && Application.adSetting.googleBannerAdTime == 7 })
        assertEquals(1, host.count("reqCreateToken"))
        val regions = RealmUtils.queryAll(Region::class.java)!!.map { it as Region }
        assertEquals(listOf("Tokyo", "Singapore", "Los Angeles", "Frankfurt"), regions.map { it.regionName })
        // The regions keep the server's order, and the first region's nodes keep theirs.
        assertEquals(listOf("n1", "n2"), regions[0].nodes!!.map { it.id })
        assertEquals(listOf(host.server.url), Application.ips.map { it.url })
    }

    @Test
    fun aDueTokenIsRefreshedOnceWhileTheRequestIsPending() {
        val service = host.loggedInService()
        val user = Application.userInfo()!!
        val (oldToken, oldRefresh) = user.loginToken to user.refreshToken
        // Moving createTimeMs 3,000,000 ms (50 minutes) back makes the login token due, which
        // ifRefresh confirms.
        Application.upUserInfo(user.apply { createTimeMs -= 3000_000L })
        assertTrue(user.ifRefresh())
        // Holding the server's lock keeps the reply back, so the request stays pending.
        synchronized(host.server) {
            host.service!!.startCommand(0, 0)
            assertTrue(app.refreshLoginTokenRequestState)
            // A heartbeat while the refresh is pending must not ask again; the count of 1 below
            // covers both the start command and this call.
            service.heartBeat()
        }
        // The reply is handled off the main thread: wait until the refreshed user has been stored.
        assertTrue(host.waitUntil { !app.refreshLoginTokenRequestState && UserInfo.get()!!.loginToken != oldToken })
        assertEquals(1, host.count("reqRefreshLoginToken"))
        // The request carries the old refresh token, and the stored user then holds a new one and
        // the same login token as Application's copy.
        assertEquals(oldRefresh, host.awaitMessage("reqRefreshLoginToken")!!["refreshToken"].asString)
        val stored = UserInfo.get()!!
        assertTrue(stored.refreshToken != oldRefresh && stored.loginToken == Application.userInfo()!!.loginToken)
        assertFalse(stored.ifRefresh())
        service.heartBeat()
        // With a condition that is never true this waits the full 300 ms, leaving time for a
        // wrongly sent second request to arrive before counting.
        host.waitUntil(300) { false }
        assertEquals(1, host.count("reqRefreshLoginToken"))
    }

    @Test
    fun serviceReconnectsAndLogsInAgainWhenTheServerDropsTheSocket() {
        host.loggedInService()
        val token = Application.userInfo()!!.loginToken
        // dropSockets closes the sockets from the server side; the service must reconnect and log
        // in again.
        host.server.dropSockets()
        assertTrue(host.waitUntil(30000) { host.count("login") >= 2 && host.service!!.get().isLogin() })
        // The newest login must carry the login token stored before the drop.
        assertEquals(token, host.server.received.last { it["msg"].asString == "login" }["loginToken"].asString)
    }

    @Test
    fun serviceFailsOverToTheRegionListNodesWhenItsServerIsGone() {
        val mirror = TestServer().apply { start() }
        try {
            // The port is the text after the last colon of the mirror's URL: for one ending in
            // :41234 this gives 41234.
            val port = mirror.url.substringAfterLast(':').toInt()
            // Each node of every region is pointed at the mirror's port, so after login
            // Application.ips lists the mirror, as the next assertion checks.
            host.server.regions.forEach { r -> r.asJsonObject["nodes"].asJsonArray.forEach { it.asJsonObject.addProperty("port", port) } }
            host.loggedInService()
            assertEquals(listOf(mirror.url), Application.ips.map { it.url })
            host.server.shutdown()
            // Attempts come on the service's 5 s timer; one may still reach the closing server first.
            assertTrue(host.waitUntil(45000) { mirror.received.any { it["msg"].asString == "login" } && host.service!!.get().isLogin() })
            // baseUrl() must now give the mirror's URL.
            assertEquals(mirror.url, baseUrl())
        } finally {
            mirror.shutdown()
        }
    }

    @Test
    fun aStartCommandWhileTheVpnIsUpLeavesTheTunnelOpen() {
        host.loggedInService()
        val tunnel = ObservableTunnel("t", null).also { app.tunnel = it }
        runBlocking { tunnel.setStateAsync(Tunnel.State.UP) }
        // The count is taken before the start command, so any closeTunnel it sent would raise it.
        val closes = host.count("closeTunnel")
        host.service!!.startCommand(0, 0)
        // Sent after what the start command sends, so it arrives after it.
        host.service!!.get().reqNotices()
        assertTrue(host.awaitMessage("reqNoticeList") != null)
        assertEquals(closes, host.count("closeTunnel"))
    }

    /**
     * Reads private fields of the service by name through reflection; a renamed field fails here
     * at run time.
     */
    private fun field(name: String) = WebSocketClientService::class.java.getDeclaredField(name).apply { isAccessible = true }
    private fun socket(s: WebSocketClientService) = field("webSocket").get(s) as WebSocket?
    private fun listener(s: WebSocketClientService) = field("myWebSocketListener").get(s) as WebSocketListener

    @Test
    fun aBinaryFrameReachesEveryListenerWhileOneLeavesOnIt() {
        val service = host.loggedInService()
        // The ack is later sent as UTF-8 bytes, so the binary onMessage overload is the one
        // exercised.
        val frame = """{"msg":"ackReportAdCount","code":200}"""
        var got = 0
        // This listener removes itself during dispatch; the second must still get the frame
        // exactly once, so removal mid-dispatch may neither skip nor repeat a listener.
        service.addWebSocketMessageListen(object : WebSocketMessageListen {
            override fun onMessage(message: String) { if (message == frame) service.delWebSocketMessageListen(this) }
        })
        service.addWebSocketMessageListen(object : WebSocketMessageListen {
            override fun onMessage(message: String) { if (message == frame) got++ }
        })
        // Calls the service's listener directly with its current socket, as OkHttp would when a
        // binary frame arrives.
        listener(service).onMessage(socket(service)!!, frame.encodeUtf8())
        assertEquals(1, got)
    }

    @Test
    fun aLateCloseOfTheReplacedSocketLeavesTheNewOneOpenAndDestroyClosesIt() {
        val service = host.loggedInService()
        val old = socket(service)!!
        host.server.dropSockets()
        // Waits until the field holds a different socket object and login has been done again.
        assertTrue(host.waitUntil(30000) { socket(service).let { it != null && it !== old } && service.isLogin() })
        // A close of the replaced socket arriving now must leave the service open.
        listener(service).onClosed(old, 1000, "")
        assertTrue(service.isOpen())
        val live = socket(service)!!
        host.service!!.destroy()
        host.service = null
        // OkHttp's send returns false on a socket that is closing or closed, so false shows
        // destroy closed the live socket.
        assertFalse(live.send("{}"))
    }

    private fun mainScreen(): MainActivity {
        host.loggedInService()
        val main = host.open(MainActivity::class.java, Intent(app, MainActivity::class.java)).get()
        // The activity gets the service after it opens, so the field is awaited rather than read
        // at once.
        assertTrue(host.waitUntil { main.webSocketClientService != null })
        return main
    }

    @Test
    fun logoutBringsTheTunnelDownStopsTheServiceClearsTheUserAndRestartsAtTheSplash() {
        val main = mainScreen()
        val tunnel = ObservableTunnel("t", null).also { app.tunnel = it }
        runBlocking { tunnel.setStateAsync(Tunnel.State.UP) }
        // Drains earlier activity starts so that the next one read after logout is the splash.
        while (shadowOf(app).nextStartedActivity != null) Unit
        main.logout()
        assertEquals(WebSocketClientService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        assertNull(Application.userInfo())
        assertNull(UserInfo.get())
        assertEquals(StartPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
        // Waits for logout to bring the tunnel DOWN.
        assertTrue(host.waitUntil { tunnel.state == Tunnel.State.DOWN })
    }

    /**
     * The re-login dialog is told apart from other AlertDialogs by the re_login text on its
     * positive button; lastOrNull gives null when none is showing.
     */
    private fun loginDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE)?.text == app.getString(R.string.re_login) }

    @Test
    fun code203AsksForLoginAgainOnlyOnceTheRefreshTokenHasExpired() {
        val main = mainScreen()
        val service = main.webSocketClientService!!
        // A 203 while the refresh token holds: the main screen logs in again, no dialog.
        host.server.users.clear()
        val logins = host.count("login")
        service.sendMessage(GetUserInfoMessage().toJson())
        val oldId = Application.userInfo()!!.id
        // A new login and a different user id show that the main screen logged in again by itself.
        assertTrue(host.waitUntil { host.count("login") > logins && Application.userInfo()?.id.let { it != null && it != oldId } })
        host.waitUntil(300) { false }
        assertNull(loginDialog())
        // Once it has expired, the re-login dialog appears and re_login restarts at the splash.
        Application.upUserInfo(Application.userInfo()!!.apply { refreshTokenExpiresIn = 600 })
        host.server.users.clear()
        service.sendMessage(GetUserInfoMessage().toJson())
        assertTrue(host.waitUntil { loginDialog() != null })
        val reLogin = loginDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE)
        while (shadowOf(app).nextStartedActivity != null) Unit
        reLogin.performClick()
        // Runs what the click posted to the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StartPageActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
        assertNull(Application.userInfo())
    }

    @Test
    fun aNewerVersionOffersTheUpdateWhichDownloadsAndInstallsTheApk() {
        // One above the built version code, so the app sees a newer version.
        host.server.appVersion.addProperty("versionCode", BuildConfig.VERSION_CODE + 1)
        val main = mainScreen()
        fun update() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.updateButton) != null }
        assertTrue(host.waitUntil { update() != null })
        val dialog = update()!!
        while (shadowOf(app).nextStartedActivity != null) Unit
        dialog.findViewById<View>(R.id.updateButton).performClick()
        var install: Intent? = null
        // The download runs in the background; the first activity start seen is kept as the
        // install intent.
        assertTrue(host.waitUntil { shadowOf(app).nextStartedActivity?.also { install = it } != null })
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The apk is saved as app.apk in filesDir, and 4096 bytes is the length the test expects
        // from the server's download.
        assertEquals(4096L, java.io.File(main.filesDir, "app.apk").length())
    }

    @Test
    fun theVersionCheckTellsItIsUpToDateOnlyWhenAskedByHand() {
        val main = mainScreen()
        // checkAppVersionState is private in BaseActivity, so it is read by reflection; false
        // means the check made on opening has ended.
        val checking = BaseActivity::class.java.getDeclaredField("checkAppVersionState").apply { isAccessible = true }
        assertTrue(host.waitUntil { checking.get(main) == false })
        host.waitUntil(300) { false }
        // The automatic check of an up-to-date version shows no toast; the check asked for by hand
        // below must show one.
        assertNull(ShadowToast.getTextOfLatestToast())
        main.checkAppVersion(main.binding.checkAppVersionButton)
        assertTrue(host.waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.It_is_the_latest_version) })
    }
}
