/*
 * Drives MainActivity under Robolectric against the test server held by AppHost, and checks what
 * the main screen shows and what it sends back. Each test gets a fresh AppHost in setUp and shuts
 * it down in tearDown. Tests set server data such as adSetting, ads and users before opening the
 * screen. They then poll with host.waitUntil for views, bound lists or received messages, and read
 * launched intents from the application's shadow. openMain starts the socket service before the
 * screen so that MainActivity has a service to bind to, and row and noticeDialogs find the views a
 * user would tap or see.
 */
package com.example.jsrouter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.jsrouter.activity.MainActivity
import com.example.jsrouter.activity.MyCenterActivity
import com.example.jsrouter.activity.SettingActivity
import com.example.jsrouter.activity.ShareActivity
import com.example.jsrouter.activity.WebViewActivity
import com.example.jsrouter.model.WebViewIntentExtra
import com.example.jsrouter.realm.AdRealmEntity
import com.example.jsrouter.util.SharedPreferencesUtils
import com.example.jsrouter.webSocket.WebSocketClientService
import com.google.gson.JsonObject
import io.realm.Realm
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import server.TestServer

/** The main screen's content: notices, ads, the update check, the hidden server setting and the drawer. */
@RunWith(RobolectricTestRunner::class)
class MainContentTest {
    /**
     * Recreated before each test; gives access to the application, the test server and the helpers
     * that open activities and wait.
     */
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        host = AppHost()
    }

    @After
    fun tearDown() = host.shutdown()

    /** Starts the service as the splash does, then the main screen, which binds to it. */
    private fun openMain(): ActivityController<MainActivity> {
        // Under Robolectric the start is only recorded; startRequestedServices is called right
        // after so the service exists before MainActivity is opened and binds.
        host.app.startService(Intent(host.app, WebSocketClientService::class.java))
        host.startRequestedServices()
        return host.open(MainActivity::class.java, Intent(host.app, MainActivity::class.java))
    }

    /** The first row of a Banner (its ViewPager2's RecyclerView), once laid out on screen. */
    private fun row(banner: ViewGroup): View? =
        ((banner.getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView

    /**
     * Counts every dialog shown so far in this test whose titleLabel reads "Maintenance",
     * including dismissed ones; a dialog without that view gives null and is not counted.
     */
    private fun noticeDialogs() = ShadowDialog.getShownDialogs().count { it.findViewById<TextView>(R.id.titleLabel)?.text == "Maintenance" }

    /**
     * Pops one intent from the started-activity queue per call, or returns null when the queue is
     * empty, so each call sees a different launch.
     */
    private fun started() = shadowOf(host.app).nextStartedActivity

    /**
     * Must run before openMain so the screen gets this setting. The pop-up test relies on
     * googlePopupTime 1 to reach its 6 s countdown.
     */
    private fun adsOn() {
        host.server.adSetting = JsonObject().apply {
            addProperty("googleAdFlag", 1); addProperty("googleBannerAdTime", 10); addProperty("googlePopupTime", 1); addProperty("bannerAdFlag", 2)
        }
    }

    @Test
    fun noticesShowTapOpensTheNoticePageAndThePopUpShowsOnce() {
        val main = openMain()
        val a = main.get()
        // Waits until both notices (ids 1 and 2) are bound and the banner's first row has a view,
        // so the tap below has something to hit.
        assertTrue(host.waitUntil { a.binding.notices?.map { it.id } == listOf("1", "2") && row(a.binding.noticeViewPager2) != null })
        // On the first start exactly one notice pops up as a dialog.
        assertTrue(host.waitUntil { noticeDialogs() == 1 })

        // The first row is notice 1. Tapping it must open WebViewActivity for /web/notice/1, typed
        // NOTICE, with the login token under x-access-login-token.
        row(a.binding.noticeViewPager2)!!.performClick()
        val intent = started()
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        val extra = intent.getSerializableExtra("WEB_VIEW_INTENT_DATA") as WebViewIntentExtra
        assertEquals("/web/notice/1", extra.url)
        assertEquals(WebViewIntentExtra.WebViewSourceType.NOTICE, extra.type)
        val token = Application.userInfo()?.loginToken
        // The token must also be non-empty, so that a missing token on both sides cannot make the
        // comparison pass.
        assertTrue(!token.isNullOrEmpty() && extra.tokenMap?.get("x-access-login-token") == token)

        // The next start gets the same notices but does not pop the one already shown.
        main.pause().stop().destroy()
        // Opened in the same host, so whatever the app recorded about the notice already shown
        // carries over to this start.
        val b = host.open(MainActivity::class.java, Intent(host.app, MainActivity::class.java)).get()
        // Two reqNoticeList messages in all, one per start, show that the second screen fetched
        // the list again.
        assertTrue(host.waitUntil { host.count("reqNoticeList") == 2 && b.binding.notices?.size == 2 })
        // The condition never holds, so this only lets time pass for a late pop-up to appear. The
        // count stays 1 because the first start's dialog is still in the shown list.
        host.waitUntil(500) { false }
        assertEquals(1, noticeDialogs())
    }

    @Test
    fun adsAreStoredWithTheirImagesShownAndATapIsReported() {
        val main = openMain()
        val a = main.get()
        // Exactly one ad, the home image, is bound to the banner, while two ads (a1, a2) end up
        // stored below, so the shown list and the store differ.
        assertTrue(host.waitUntil {
            a.binding.ads?.singleOrNull()?.imageUrl == "${host.server.url}/files/ad/home.png" && row(a.binding.adViewPager2) != null
        })
        // Copies every stored AdRealmEntity out of Realm, so the objects can still be read after
        // use closes the instance.
        val stored = Realm.getDefaultInstance().use { r -> r.copyFromRealm(r.where(AdRealmEntity::class.java).findAll()) }
        assertEquals(listOf("a1", "a2"), stored.mapNotNull { it.id }.sorted())
        // Each stored ad points at a non-empty downloaded file directly under filesDir/ad.
        stored.forEach { assertTrue(File(it.fileUrl!!).run { parentFile?.path == "${host.app.filesDir}/ad" && length() > 0 }) }
        assertEquals(View.VISIBLE, a.binding.adViewPager2.visibility)

        // A tap on the shown ad (a2) opens its link as the intent's data, not through a
        // WebViewActivity extra.
        row(a.binding.adViewPager2)!!.performClick()
        assertEquals("${host.server.url}/web/ad/a2", started().dataString)
        main.pause()
        // The click report is awaited after the pause. It lists entries by id, and a2 must show
        // exactly one click.
        val report = host.awaitMessage("reqReportAdCount")!!["data"].asJsonArray.map { it.asJsonObject }
        assertEquals(1, report.single { it["id"].asString == "a2" }["click"].asInt)
    }

    @Test
    fun thirdPartyBannerWithoutFillLeavesTheAppsOwnMiddleAds() {
        // Same as adsOn except that googlePopupTime is 0.
        host.server.adSetting = JsonObject().apply {
            addProperty("googleAdFlag", 1); addProperty("googleBannerAdTime", 10); addProperty("googlePopupTime", 0); addProperty("bannerAdFlag", 2)
        }
        // Adds ad a4 of type 3, which must end up as the only entry in freeAds, the block kept
        // next to the third-party banner.
        host.server.ads.add(JsonObject().apply {
            addProperty("id", "a4"); addProperty("type", 3); addProperty("adType", 0); addProperty("link", "${host.server.url}/web/ad/a4")
            addProperty("imageUrl", "${host.server.url}/files/ad/middle.png"); addProperty("time", 5); addProperty("vipShowFlag", 0)
        })
        val a = openMain().get()
        // BuildConfig.GOOLGE_PLAY is off, so the banner is Facebook's; the stand-in reports no fill.
        assertTrue(host.waitUntil { a.binding.adViewContainer.getChildAt(0) is com.facebook.ads.AdView && a.binding.freeAds?.map { it.id } == listOf("a4") })
        // The condition never holds, so this only gives the banner time to report. The third-party
        // load must still count as failed, and both the free-ad layout and the custom container
        // stay visible.
        host.waitUntil(500) { false }
        assertFalse(a.thirdPartyAdLoadSuccess)
        assertEquals(View.VISIBLE, a.binding.freeAdLinearLayout.visibility)
        assertEquals(View.VISIBLE, a.binding.adCustomViewContainer.visibility)
    }

    @Test
    fun savedServerFromTheEditServerDialogIsWhereTheAppLogsIn() {
        // A second server, so the test can tell which server the app ends up using; the finally
        // block stops it even when an assertion fails.
        val second = TestServer().apply { start() }
        try {
            val a = openMain().get()
            // Waits until the first server is in use before the dialog is opened.
            host.awaitMessage("reqNoticeList")!!
            // A long press on the version label opens the server dialog, prefilled with the
            // current server URL.
            a.binding.appVersion.performLongClick()
            val dialog = ShadowDialog.getLatestDialog()
            val field = dialog.findViewById<EditText>(R.id.serverUrl)!!
            assertEquals(host.server.url, field.text.toString())
            field.setText(second.url)
            // Confirming stores the URL in the preferences at once, as the check right after the
            // click shows.
            dialog.findViewById<View>(R.id.positiveButton)!!.performClick()
            assertEquals(second.url, SharedPreferencesUtils.getCustomApiServer())
            // Logged in there: the main screen asks that server for its notices.
            assertTrue(host.waitUntil(30000) { second.received.any { it["msg"]?.asString == "reqNoticeList" } })
        } finally {
            second.shutdown()
        }
    }

    @Test
    fun drawerEntriesOpenTheirScreensAndPages() {
        val a = openMain().get()
        // Empties the queue of anything the start launched, so each started() below sees only the
        // intent of the drawer entry just tapped.
        while (started() != null) continue
        val menu = a.binding.navigationView.menu
        // Native screens are matched by activity class name.
        mapOf(R.id.nav_my_center to MyCenterActivity::class.java, R.id.nav_setting to SettingActivity::class.java, R.id.nav_share to ShareActivity::class.java)
            .forEach { (id, type) ->
                menu.performIdentifierAction(id, 0)
                assertEquals(type.name, started().component?.className)
            }
        // Web entries open WebViewActivity, and the check is endsWith, so any prefix before the
        // helper's path is accepted.
        mapOf(R.id.nav_upgrade to webViewAccountUpgradeUrl(), R.id.nav_help to webViewHelpUrl(), R.id.nav_feedback to webViewFeedbackUrl(),
            R.id.nav_agency to webViewAgencyUrl()).forEach { (id, path) ->
            menu.performIdentifierAction(id, 0)
            val intent = started()
            assertEquals(WebViewActivity::class.java.name, intent.component?.className)
            assertTrue((intent.getSerializableExtra("WEB_VIEW_INTENT_DATA") as WebViewIntentExtra).url.endsWith(path))
        }
    }

    @Test
    fun cachedPopUpAdShowsOnTheNextStartCountsATapAndClosesWhenTheCountdownEnds() {
        adsOn()
        val main = openMain()
        // The first start gets the ad setting and downloads the pop-up ad (a3, 5 s) for later.
        assertTrue(host.waitUntil { Application.adSetting.googlePopupTime == 1 &&
            host.app.getSharedPreferences("PopupAd", 0).getString("list", "")!!.contains("a3") })
        // Dismisses any pop-up from the first start before that screen is destroyed.
        main.get().popupAdDialog?.dismiss()
        main.pause().stop().destroy()
        // The second start must show the cached pop-up at once; popupAdDialog is read straight
        // after open, with no wait.
        val b = host.open(MainActivity::class.java, Intent(host.app, MainActivity::class.java))
        val dialog = b.get().popupAdDialog!!
        assertTrue(dialog.isShowing)
        val image = dialog.findViewById<ImageView>(R.id.imageView)!!
        // The downloaded image is 64x36, the layout's placeholder 120x160.
        assertTrue(host.waitUntil { image.drawable.run { intrinsicWidth > intrinsicHeight } })
        // 5 s of a3 plus 1 s of googlePopupTime.
        assertEquals("6s", dialog.findViewById<TextView>(R.id.countDownView)!!.text.toString())
        // Tapping the image opens a3's link as the intent's data.
        image.performClick()
        assertEquals("${host.server.url}/web/ad/a3", started().dataString)
        // Advancing the main looper by 6 s runs the whole countdown, after which the dialog has
        // closed.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertFalse(dialog.isShowing)
        // Messages received so far are skipped, so only a report sent after this pause is awaited.
        val sent = host.server.received.size
        b.pause()
        val report = host.awaitMessage("reqReportAdCount", sent)!!["data"].asJsonArray.map { it.asJsonObject }
        assertEquals(1, report.single { it["id"].asString == "a3" }["click"].asInt)
    }

    @Test
    fun vipGetsNoPopUpNorThirdPartyBannerAndOnlyVipAds() {
        adsOn()
        // Registered under this device's id, so the app logs in as this account. It is type 1 with
        // 86400000 ms (one day) left before expiry.
        host.server.users["700002"] = TestServer.Account("700002", Application.deviceId()).apply {
            type = 1; expireTime = System.currentTimeMillis() + 86400000
        }
        // v1 carries vipShowFlag 1 and must be the only ad bound, so the other ads are left out
        // for this account.
        host.server.ads.add(JsonObject().apply {
            addProperty("id", "v1"); addProperty("type", 1); addProperty("adType", 0); addProperty("link", "${host.server.url}/web/ad/v1")
            addProperty("imageUrl", "${host.server.url}/files/ad/vip.png"); addProperty("time", 5); addProperty("vipShowFlag", 1)
        })
        val a = openMain().get()
        assertTrue(host.waitUntil { Application.adSetting.googlePopupTime == 1 && a.binding.ads?.map { it.id } == listOf("v1") })
        // The condition never holds, so this is only a pause. After it there is still no pop-up,
        // no third-party banner view in the container, and the free-ad layout is hidden.
        host.waitUntil(500) { false }
        assertEquals(null, a.popupAdDialog)
        assertEquals(0, a.binding.adViewContainer.childCount)
        assertEquals(View.GONE, a.binding.freeAdLinearLayout.visibility)
    }
}
