/*
 * Robolectric tests that drive the settings, per-app proxy list, my center, share and point
 * history screens through an AppHost holding the app and a server whose users and received
 * messages the tests read and change. Most tests log in first through the socket service. They
 * then click views found by their shown text or list position, and check the intents started, the
 * toasts shown, the messages the server received and what was saved. started() takes intents off a
 * queue, so each check reads the next screen launched.
 */
package com.example.jsrouter

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.jsrouter.activity.AccountBindingActivity
import com.example.jsrouter.activity.AppListActivity
import com.example.jsrouter.activity.MyCenterActivity
import com.example.jsrouter.activity.PointHistoryActivity
import com.example.jsrouter.activity.SettingActivity
import com.example.jsrouter.activity.ShareActivity
import com.example.jsrouter.activity.SwitchAccountActivity
import com.example.jsrouter.activity.Type
import com.example.jsrouter.activity.WebViewActivity
import com.example.jsrouter.model.AppProxy
import com.example.jsrouter.model.WebViewIntentExtra
import com.example.jsrouter.util.EncryptUtils
import com.example.jsrouter.webSocket.WebSocketClientService
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Settings, per-app proxy, my center, share/invite and points screens against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * Made new in setUp and shut down in tearDown for each test.
     */
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        host = AppHost()
    }

    @After
    fun tearDown() = host.shutdown()

    private fun startService(): WebSocketClientService {
        host.app.startService(Intent(host.app, WebSocketClientService::class.java))
        // The service instance the start request produced; the !! fails the test when none was
        // started.
        return host.startRequestedServices()!!
    }

    /**
     * A login counts only when the service reports it and the user info holds an iv. The point
     * history test needs that iv, with the key, to encrypt a reply.
     */
    private fun login(): WebSocketClientService = startService().also { s ->
        assertTrue(host.waitUntil { s.isLogin() && Application.userInfo()?.iv != null })
    }

    private fun <T : Activity> open(type: Class<T>) = host.open(type, Intent(host.app, type))
    private fun str(id: Int) = host.app.getString(id)
    /**
     * The server-side record of the logged-in user; tests change its point, type or referrer to
     * see the screens follow.
     */
    private fun account() = host.server.users[Application.userInfo()!!.id]!!

    /**
     * Depth-first list of a view and all its descendants, each parent before its children.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Only views currently shown count. Button and CheckBox text is included, since both are
     * TextViews.
     */
    private fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
    private fun click(root: View, text: String) {
        // Waits for the text to appear before clicking, because screens fill in after server
        // replies; the text doubles as the failure message.
        assertTrue(text, host.waitUntil { views(root).any { it is TextView && it.isShown && it.text.toString() == text } })
        views(root).first { it is TextView && it.isShown && it.text.toString() == text }.performClick()
    }

    private fun toast(id: Int) = assertTrue(str(id), host.waitUntil { ShadowToast.getTextOfLatestToast() == str(id) })
    /**
     * Each call takes the next started-activity intent off the queue, so an intent cannot be read
     * twice. Null means nothing was started, as after the refused device purchase.
     */
    private fun started(): Intent? = shadowOf(host.app).nextStartedActivity
    private fun web(): WebViewIntentExtra = started()!!.let {
        assertEquals(WebViewActivity::class.java.name, it.component?.className)
        it.getSerializableExtra("WEB_VIEW_INTENT_DATA") as WebViewIntentExtra
    }

    /**
     * Fails when the LOGIN token is missing or empty.
     */
    private fun loginHeader(e: WebViewIntentExtra) =
        e.tokenMap?.get(WebViewIntentExtra.TokenType.LOGIN.key).also { assertTrue(it!!.isNotEmpty()) }

    private fun rows(a: Activity): RecyclerView = views(a.window.decorView).first { it is RecyclerView } as RecyclerView
    /**
     * The holder may appear only after layout, hence the wait before reading it.
     */
    private fun row(a: Activity, i: Int): View {
        val rv = rows(a)
        assertTrue(host.waitUntil { rv.findViewHolderForAdapterPosition(i) != null })
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun settingRowsOpenTheirPagesAndQuickHeaderTapsRevealDeviceManagement() {
        login()
        val a = open(SettingActivity::class.java).get()
        row(a, 0).performClick()
        assertEquals(AppListActivity::class.java.name, started()?.component?.className)
        row(a, 1).performClick()
        // The policy and terms pages open without any token map; the device page below carries the
        // login token.
        web().let { assertEquals(webViewPrivacyPolicyUrl(), it.url); assertNull(it.tokenMap) }
        row(a, 2).performClick()
        web().let { assertEquals(webViewTermsOfServiceUrl(), it.url); assertNull(it.tokenMap) }

        val header = a.findViewById<View>(R.id.headNavigationLayout)
        repeat(11) { header.performClick() }
        host.waitUntil(1500) { false } // a pause of 500 ms or more starts the count again
        repeat(12) { header.performClick() }
        // The 11 taps before the pause start over, so 12 quick taps still leave three rows; the
        // 13th adds the device management row at position 3.
        assertEquals(3, rows(a).adapter!!.itemCount)
        header.performClick()
        assertEquals(4, rows(a).adapter!!.itemCount)
        row(a, 3).performClick()
        web().let {
            assertEquals(webViewUserDevicesUrl(), it.url)
            assertEquals(Application.loginToken, loginHeader(it))
        }
    }

    private val pkg = "com.example.browser"

    private fun installApp(name: String = pkg, label: String = "Browser") = host.installApp(name, label)

    @Test
    fun appListSavesProxyModeAndChosenAppsAndSettingsShowsIt() {
        installApp()
        // Granted at install, as the manifest asks for it.
        shadowOf(host.app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
        val settings = open(SettingActivity::class.java).get()
        row(settings, 0).performClick()
        val request = started()!!
        // Opens the list with the very intent Settings sent, so its result can be handed back to
        // Settings later.
        val c = host.open(AppListActivity::class.java, request)
        val list = c.get()
        assertTrue(host.waitUntil { list.showAppDataList.isNotEmpty() })
        assertEquals(listOf(pkg), list.showAppDataList.map { it.packageName })
        (views(row(list, 0)).first { it is CheckBox } as CheckBox).performClick()
        // A pull to refresh lists the apps anew and keeps the tick not saved yet.
        val shown = list.showAppDataList[0]
        host.pull(list.binding.appListSwipeRefreshLayout)
        // A new object at position 0 shows the list was built again rather than kept; its isSelect
        // shows the tick survived.
        assertTrue(host.waitUntil { list.showAppDataList.firstOrNull().let { it != null && it !== shown } })
        assertTrue(list.showAppDataList[0].isSelect)
        list.binding.openApplyAgency.performClick()
        toast(R.string.vpn_restart_takes_effect)
        list.findViewById<View>(R.id.backOff).performClick()
        assertTrue(list.isFinishing)
        // Runs the rest of the list's lifecycle before the saved AppProxy is read.
        c.pause().stop().destroy()

        AppProxy.get().let {
            // Applying saves proxy mode on, orbitingPatterns off, and the ticked package as the
            // only chosen app.
            assertTrue(it.appProxyModel)
            assertFalse(it.orbitingPatterns)
            assertEquals(listOf(pkg), it.chooseApps.toList())
        }
        // Hands the list's result back to Settings. Row 0 then shows enabled, and a newly opened
        // Settings shows it too, read from the saved AppProxy.
        shadowOf(settings).receiveResult(request, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        assertTrue(host.waitUntil { texts(row(settings, 0)).contains(str(R.string.enabled)) })
        assertTrue(texts(row(open(SettingActivity::class.java).get(), 0)).contains(str(R.string.enabled)))
    }

    @Test
    fun appListAsksForAllPackagesAndListsAppsWhateverTheAnswer() {
        installApp()
        val list = open(AppListActivity::class.java).get()
        // The first permission the list screen asks for is QUERY_ALL_PACKAGES.
        assertEquals(Manifest.permission.QUERY_ALL_PACKAGES, shadowOf(list).lastRequestedPermission.requestedPermissions[0])
        // The denial is delivered by hand, and the installed app must still be listed.
        list.onRequestPermissionsResult(0, arrayOf(Manifest.permission.QUERY_ALL_PACKAGES), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(host.waitUntil { list.showAppDataList.map { it.packageName } == listOf(pkg) })
    }

    @Test
    fun appListKeepsTicksHiddenBySearchAndCloseLeavesAtOnce() {
        val mail = "com.example.mail"
        installApp()
        installApp(mail, "Mail")
        // Starts with mail chosen and both flags set. The wait below needs the orbiting switch
        // checked, which shows the saved state was loaded.
        AppProxy.save(AppProxy(true, true, arrayListOf(mail)))
        shadowOf(host.app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
        val c = open(AppListActivity::class.java)
        val list = c.get()
        assertTrue(host.waitUntil { list.showAppDataList.size == 2 && list.binding.orbitingApplyAgency.isChecked })
        (views(row(list, 0)).first { it is CheckBox } as CheckBox).performClick()
        // Row 0 is the browser, since the final set holds both apps. The query MAI then matches
        // only the Mail label, hiding the ticked browser.
        list.binding.appSearch.setQuery("MAI", false)
        assertEquals(listOf(mail), list.showAppDataList.map { it.packageName })
        // Close finishes at once with Type.CLOSE as its result. Proxy mode turns off, yet both
        // chosen apps are saved, the hidden one included.
        list.binding.closeApplyAgency.performClick()
        assertTrue(list.isFinishing)
        // The default of -1 makes a missing extra fail the check.
        assertEquals(Type.CLOSE.ordinal, shadowOf(list).resultIntent.getIntExtra("appProxyModel", -1))
        c.pause().stop()
        AppProxy.get().let {
            assertFalse(it.appProxyModel)
            assertEquals(setOf(pkg, mail), it.chooseApps.toSet())
        }
    }

    @Test
    fun myCenterButtonsOpenTheirScreensAndDevicePurchaseIsForVipOnly() {
        login()
        val root = open(MyCenterActivity::class.java).get().window.decorView
        // Upgrade opens the account upgrade page with the login token.
        click(root, str(R.string.upgrade_now))
        web().let {
            assertEquals(webViewAccountUpgradeUrl(), it.url)
            assertEquals(Application.loginToken, loginHeader(it))
        }
        click(root, str(R.string.account_binding))
        assertEquals(SwitchAccountActivity::class.java.name, started()?.component?.className)
        click(root, str(R.string.modify_account_information))
        assertEquals(AccountBindingActivity::class.java.name, started()?.component?.className)
        click(root, str(R.string.invite_friends))
        assertEquals(ShareActivity::class.java.name, started()?.component?.className)
        click(root, str(R.string.buy_device_authorization))
        // The starting account is not VIP, so device purchase only shows a hint toast and starts
        // nothing.
        toast(R.string.buy_device_no_auth_hint)
        assertNull(started())
        (views(root).first { it is TextView && it.text.toString() == "105" }.parent as View).performClick()
        // Clicking the container around the shown point count, 105, opens the point history.
        assertEquals(PointHistoryActivity::class.java.name, started()?.component?.className)
    }

    @Test
    fun myCenterFollowsTheServerAccount() {
        login()
        val c = open(MyCenterActivity::class.java)
        val root = c.get().window.decorView
        assertTrue(host.waitUntil { texts(root).contains("105") })
        // Server changes show only after the screen resumes. With 7 points, the insufficient
        // notice also appears after the point name.
        account().point = 7
        c.pause().resume()
        assertTrue(host.waitUntil { texts(root).containsAll(listOf("7", str(R.string.point_name) + "  " + str(R.string.point_insufficient))) })
        // Type 1 makes the account VIP: the upgrade button reads delay_vip, and device purchase
        // opens its page with the token.
        account().type = 1
        c.pause().resume()
        click(root, str(R.string.delay_vip))
        assertEquals(webViewAccountUpgradeUrl(), web().url)
        click(root, str(R.string.buy_device_authorization))
        web().let {
            assertEquals(webViewBuyDeviceAuthorizationUrl(), it.url)
            assertEquals(Application.loginToken, loginHeader(it))
        }
    }

    @Test
    fun shareSendsInviteTextAndCopyPutsTheIdOnTheClipboard() {
        login()
        val id = Application.userInfo()!!.id!!
        val root = open(ShareActivity::class.java).get().window.decorView
        click(root, str(R.string.share))
        // Share starts a chooser wrapping an ACTION_SEND whose text is share_vpn_to_friend filled
        // with the server url and the user id.
        val chooser = started()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(String.format(str(R.string.share_vpn_to_friend), host.server.url, id), send.getStringExtra(Intent.EXTRA_TEXT))
        click(root, str(R.string.copy))
        toast(R.string.copy_success)
        // Copy puts the user id in the clip's first item.
        val clip = (host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(id, clip.getItemAt(0).text.toString())
    }

    private fun enterCode(root: View, code: String) {
        // Opens the code dialog, types the code, confirms with firstButton and waits for the
        // dialog to close.
        click(root, str(R.string.enter_invite_code))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.code)!!.setText(code)
        dialog.findViewById<Button>(R.id.firstButton)!!.performClick()
        assertTrue(host.waitUntil { !dialog.isShowing })
    }

    @Test
    fun inviteCodeIsSentOnlyWhenGivenAndItsReferrerShown() {
        login()
        val root = open(ShareActivity::class.java).get().window.decorView
        // A blank code closes the dialog without a request: 500 ms later the server has received
        // no reqBindingInviteCode.
        enterCode(root, " ")
        host.waitUntil(500) { false }
        assertTrue(host.server.received.none { it["msg"]?.asString == "reqBindingInviteCode" })
        enterCode(root, "888888")
        // A given code is sent inside the plain object under code.
        assertEquals("888888", host.awaitMessage("reqBindingInviteCode")!!["plain"].asJsonObject["code"].asString)
        val shown = String.format(str(R.string.is_binding_invitation), "888888")
        assertTrue(host.waitUntil { texts(root).contains(shown) })
        // Once bound, the referrer line replaces the enter-code button.
        assertFalse(texts(root).contains(str(R.string.enter_invite_code)))
    }

    @Test
    fun inviteCodeErrorsGiveTheirToasts() {
        login()
        val root = open(ShareActivity::class.java).get().window.decorView
        // Entering one's own id yields parameter_error.
        enterCode(root, Application.userInfo()!!.id!!)
        toast(R.string.parameter_error)
        // An account that already has a referrer gets binding_fail, and the enter-code button
        // stays.
        account().referrerId = "888888"
        enterCode(root, "888888")
        toast(R.string.binding_fail)
        assertTrue(texts(root).contains(str(R.string.enter_invite_code)))
    }

    @Test
    fun pointHistoryShowsTheDecryptedListAndRulesAndBuysAdFreeTime() {
        login()
        val a = open(PointHistoryActivity::class.java).get()
        val history = account().history
        // The list length must match the server's history for the account.
        assertTrue(host.waitUntil { rows(a).adapter?.itemCount == history.size() })
        assertTrue(host.waitUntil { texts(rows(a)).contains("+ 100") })
        assertEquals("Points come from signing up and from daily sign-ins.", a.findViewById<TextView>(R.id.ruleDeclare).text.toString())
        // A reply that is a bare array, handed over on the socket's thread, changes the list on the main thread.
        val u = Application.userInfo()!!
        // Builds the reply a server would send: the data is the array encrypted with AES/CBC under
        // the user's key and iv, so the screen must decrypt it.
        val reply = JsonObject().apply {
            addProperty("msg", "ackUserPointHistory"); addProperty("code", 200)
            addProperty("data", EncryptUtils.encodeCBC(JsonArray().apply { add(history[0]) }.toString(), u.key!!, u.iv!!))
        }
        thread { a.onMessage(reply) }.join()
        // Right after the join the count is unchanged, since the update is posted to the main
        // thread; the wait below lets it run.
        assertEquals(history.size(), rows(a).adapter?.itemCount)
        assertTrue(host.waitUntil { rows(a).adapter?.itemCount == 1 })
        a.findViewById<View>(R.id.buyCloseAdTime).performClick()
        web().let {
            assertEquals(webViewBuyCloseAdTimeUrl(), it.url)
            assertEquals(Application.loginToken, loginHeader(it))
        }
    }

    @Test
    fun pointHistoryBeforeLoginSaysErrorLoading() {
        // While the test holds the server's lock it answers nothing: the socket opens, the login stays unanswered.
        synchronized(host.server) {
            val s = startService()
            open(PointHistoryActivity::class.java)
            // Without a login, the screen shows error_loading instead of asking for history.
            toast(R.string.error_loading)
            assertFalse(s.isLogin())
        }
        // Even after the lock is released, no history request has reached the server.
        assertTrue(host.server.received.none { it["msg"]?.asString == "reqUserPointHistory" })
    }
}
