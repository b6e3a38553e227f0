/*
 * Robolectric tests that run the account-editing and account-switching screens, the in-app web
 * page and ActivityTest against a TestServer. Each test gets a fresh AppHost, which resets the
 * app's statics and points it at its own server. Most tests first call login, which starts
 * WebSocketClientService the way the app would and waits until Application holds a login token.
 * Screens opened through open get about 200 ms of looper time to settle. The web tests reach the
 * WebView through openWeb and then call its WebViewClient callbacks directly, with hand-made
 * requests, errors and SSL handlers.
 */
package com.example.jsrouter

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.example.jsrouter.activity.AccountBindingActivity
import com.example.jsrouter.activity.ActivityTest
import com.example.jsrouter.activity.MyCenterActivity
import com.example.jsrouter.activity.SwitchAccountActivity
import com.example.jsrouter.activity.WebViewActivity
import com.example.jsrouter.model.UserInfo
import com.example.jsrouter.model.WebViewIntentExtra
import com.example.jsrouter.util.EncryptUtils
import com.example.jsrouter.webSocket.WebSocketClientService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.TestServer

/** Account editing and switching (J21, J22), the in-app web page (J24) and ActivityTest (J25). */
@RunWith(RobolectricTestRunner::class)
class AccountWebTest {
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        // A new host per test means no server state, socket service or app static carries over
        // from an earlier test.
        host = AppHost()
    }

    /**
     * JUnit runs this after a failing test too, so the service and the server are stopped either
     * way.
     */
    @After
    fun tearDown() = host.shutdown()

    /** Starts the socket service as the splash does and waits for the login; [account] becomes this device's. */
    private fun login(account: TestServer.Account? = null): UserInfo {
        // The account is tied to this device before any socket traffic, so the login the service
        // performs yields that account; with null, no account is marked.
        account?.deviceId = Application.deviceId()
        // Under Robolectric startService only records the intent; startRequestedServices then
        // creates the service, registers its binder and runs startCommand.
        host.app.startService(Intent(host.app, WebSocketClientService::class.java))
        host.startRequestedServices()
        // Polls for up to the default 10 s; the assert fails the test if no token has arrived by
        // then.
        assertTrue(host.waitUntil { Application.userInfo()?.loginToken != null })
        return Application.userInfo()!!
    }

    /**
     * Passing null on purpose overrides AppHost's default of the last started activity, so a null
     * intent becomes a plain Intent for type; the 200 ms wait returns false and only idles the
     * looper.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null) =
        host.open(type, intent).get().also { host.waitUntil(200) { false } }

    /**
     * Throws when the id is missing from the layout, so a wrong id fails right here.
     */
    private fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

    /**
     * Sets the text directly, with no key events, which is enough for screens that read the field
     * when a button is pressed.
     */
    private fun Activity.type(id: Int, text: String) = find<EditText>(id).setText(text)

    /** Taps [v] and waits for a new toast saying [text]. */
    private fun tap(v: View, text: Int) {
        // The toast object from before the tap is kept so that an earlier toast with the same text
        // cannot satisfy the wait.
        val before = ShadowToast.getLatestToast()
        v.performClick()
        // Compared by identity. Two taps in a row that both show
        // please_enter_your_account_password pass only because the second tap produces a new Toast
        // object.
        val shown = host.waitUntil { ShadowToast.getLatestToast() !== before && ShadowToast.getTextOfLatestToast() == host.app.getString(text) }
        assertTrue("wanted \"${host.app.getString(text)}\", last toast \"${ShadowToast.getTextOfLatestToast()}\"", shown)
    }

    @Test
    fun editAccountRefusesIncompleteForms() {
        login() // the device's own account has not been set up: a new user
        val a = open(AccountBindingActivity::class.java)
        val save = a.find<View>(R.id.bindingButton)
        // An empty form is refused before anything is sent.
        tap(save, R.string.please_enter_your_account_password)
        a.type(R.id.loginName, "bob")
        // A name without a password still gets the same refusal.
        tap(save, R.string.please_enter_your_account_password)
        a.type(R.id.loginPassword, "pw1")
        a.type(R.id.loginPassword2, "pw2")
        // Both password fields are filled but differ, which gets a separate message.
        tap(save, R.string.entered_passwords_differ)
        // This changes the shared UserInfo in place, so the next screen opened sees an account
        // that is already set up and asks for the current password.
        Application.userInfo()!!.initStatus = 1 // as once the account is set up
        val b = open(AccountBindingActivity::class.java)
        val save2 = b.find<View>(R.id.bindingButton)
        tap(save2, R.string.please_enter_your_current_password)
        b.type(R.id.oldPassword, "pw1")
        // A current password alone, with nothing to change, is refused with the parameter hint.
        tap(save2, R.string.edit_user_info_parameter_error_hint)
        // None of the refusals above reached the server as an edit request.
        assertEquals(0, host.count("reqEditAccount"))
    }

    @Test
    fun editAccountFollowsServerReplies() {
        // The server keeps bob's record, so bob.name later shows what the server stored.
        val bob = host.server.addAccount("bob", "pw1")
        login(bob)
        val a = open(AccountBindingActivity::class.java)
        val save = a.find<View>(R.id.bindingButton)
        a.type(R.id.loginName, "alice")
        a.type(R.id.oldPassword, "pw1")
        // The name check answers before the password check, since the old password given here is
        // correct.
        tap(save, R.string.account_name_exist)
        a.type(R.id.loginName, "bobby")
        a.type(R.id.oldPassword, "wrong")
        tap(save, R.string.password_error)
        a.type(R.id.oldPassword, "pw1")
        // With the right password the save succeeds: the screen closes and the server's record is
        // renamed.
        save.performClick()
        assertTrue(host.waitUntil { a.isFinishing })
        assertEquals("bobby", bob.name)
    }

    @Test
    fun switchAccountWarnsAndReportsRefusals() {
        login()
        val a = open(SwitchAccountActivity::class.java)
        // Opening the screen shows a warning dialog first; its first button is pressed before the
        // form is used.
        val hint = ShadowDialog.getLatestDialog()
        assertEquals(host.app.getString(R.string.toggle_warning), hint.findViewById<TextView>(R.id.content)!!.text.toString())
        hint.findViewById<View>(R.id.firstButton)!!.performClick()
        val go = a.find<View>(R.id.bindingButton)
        tap(go, R.string.please_enter_your_account_password)
        a.type(R.id.loginName, "carol")
        a.type(R.id.loginPassword, "pw3")
        // No account named carol exists on the server yet.
        tap(go, R.string.user_not_exist)
        // carol's password is "other", and her single allowed device slot is already taken, so the
        // wrong password is reported first and the device limit only once the password matches.
        host.server.addAccount("carol", "other").apply { maxDevices = 1; devices.add("another-device") }
        tap(go, R.string.account_password_error)
        a.type(R.id.loginPassword, "other")
        tap(go, R.string.account_bindings_limit_error)
    }

    @Test
    fun switchAccountTakesOverTheOtherAccount() {
        login()
        // Unlike the previous test, this account has no slot limit set and its deviceBindingFlag
        // is 0.
        val carol = host.server.addAccount("carol", "pw3").apply { deviceBindingFlag = 0 }
        val a = open(SwitchAccountActivity::class.java)
        a.type(R.id.loginName, "carol")
        a.type(R.id.loginPassword, "pw3")
        a.find<View>(R.id.bindingButton).performClick()
        assertTrue(host.waitUntil { a.isFinishing })
        val u = Application.userInfo()!!
        // After the switch, the app's user is carol with her server-side key and iv.
        assertEquals(listOf(carol.id, "carol", carol.key, carol.iv), listOf(u.id, u.name, u.key, u.iv))
        // Reading nextStartedActivity removes the recorded intent. The switch must have opened a
        // web page at the buy-device-authorization URL, carrying the new login token.
        val web = shadowOf(host.app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        val extra = web.getSerializableExtra(WebViewActivity.WEB_VIEW_INTENT_DATA, WebViewIntentExtra::class.java)!!
        assertEquals(webViewBuyDeviceAuthorizationUrl(), extra.url)
        assertEquals(u.loginToken, extra.tokenMap?.get(WebViewIntentExtra.TokenType.LOGIN.key))
    }

    /** Opens the help page as the app does, with the login token header; returns the screen and its WebView. */
    private fun openWeb(): Pair<WebViewActivity, WebView> {
        login()
        // The same extra the app builds for help: a title, the help path, the HELP source type and
        // the login token under the LOGIN key.
        val extra = WebViewIntentExtra("Help", webViewHelpUrl(), WebViewIntentExtra.WebViewSourceType.HELP,
            mapOf(WebViewIntentExtra.TokenType.LOGIN.key to Application.loginToken))
        val a = open(WebViewActivity::class.java, Intent(host.app, WebViewActivity::class.java).putExtra(WebViewActivity.WEB_VIEW_INTENT_DATA, extra))
        val g = a.find<ViewGroup>(R.id.swipeRefreshLayout)
        // The WebView is taken as the first WebView child of the refresh layout; first() throws
        // when there is none.
        return a to (0 until g.childCount).map(g::getChildAt).first { it is WebView } as WebView
    }

    @Test
    fun webViewLoadsServerPageWithLoginToken() {
        val web = shadowOf(openWeb().second)
        // The page is loaded from the server's base address plus the help path, with the token
        // sent as a header.
        assertEquals(baseUrl() + webViewHelpUrl(), web.lastLoadedUrl)
        assertEquals(Application.loginToken, web.lastAdditionalHttpHeaders["x-access-login-token"])
    }

    /**
     * A minimal main-frame GET with no headers, enough to feed the WebViewClient callbacks.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun failedPageShowsRetryThatReloads() {
        val (a, web) = openWeb()
        val url = shadowOf(web).lastLoadedUrl
        val request = request(url)
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription() = "connection refused"
        }
        // Calling the client directly stands in for a connection that failed while loading the
        // page.
        shadowOf(web).webViewClient.onReceivedError(web, request, error)
        val errorView = a.find<View>(R.id.errorView)
        val retry = a.find<View>(R.id.retry)
        // On error, the error view and the retry button show and the WebView hides.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(errorView.visibility, retry.visibility, web.visibility))
        retry.performClick()
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(errorView.visibility, retry.visibility, web.visibility))
        // Retry reloads the same URL and sends the token header again.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals(Application.loginToken, shadowOf(web).lastAdditionalHttpHeaders["x-access-login-token"])
    }

    @Test
    fun pageScriptInterfaceAnswersTheServersOwnPagesOnly() {
        val (a, web) = openWeb()
        val client = shadowOf(web).webViewClient
        // The interface is only checked after the page starts at the server's own URL.
        client.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
        assertSame(a, shadowOf(web).getJavascriptInterface("webView"))
        val u = Application.userInfo()!!
        // getDeviceId_2 returns the device id encrypted with the user's key and iv, so decoding it
        // with them gives the id back.
        assertEquals(Application.deviceId(), EncryptUtils.decodeCBC(a.getDeviceId_2()!!, u.key!!, u.iv!!))
        assertEquals("{\"a\":1}", EncryptUtils.decodeCBC(a.encrypt("{\"a\":1}"), u.key!!, u.iv!!))
        assertEquals(u.id, a.getUserId_2())
        assertEquals(u.loginToken, a.loginToken())
        // A link to another host is followed without the token header, and that page gets no tokens.
        val other = "https://example.org/page"
        // Returning true means the client loads the link itself, here without the token header.
        assertTrue(client.shouldOverrideUrlLoading(web, request(other)))
        assertEquals(other, shadowOf(web).lastLoadedUrl)
        assertNull(shadowOf(web).lastAdditionalHttpHeaders?.get("x-access-login-token"))
        // Once a page from the other host has started, the same interface methods return null.
        client.onPageStarted(web, other, null)
        assertNull(a.loginToken())
        assertNull(a.getDeviceId_2())
        // A certificate that fails its check is never let through, and no HTTP part enters an HTTPS page.
        var proceeded = false
        // The handler records any call to proceed; the SslError itself is passed as null.
        client.onReceivedSslError(web, object : SslErrorHandler() {
            override fun proceed() { proceeded = true }
            override fun cancel() {}
        }, null)
        // Even the dialog's positive button leaves proceed uncalled.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertFalse(proceeded)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode)
        // toUserPage opens the user page and closes the web screen.
        a.toUserPage()
        assertEquals(MyCenterActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component?.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun testScreenToggleSwitches() {
        // The toggle starts unchecked, and a single click checks it.
        val toggle = open(ActivityTest::class.java).find<CompoundButton>(R.id.test0)
        assertFalse(toggle.isChecked)
        toggle.performClick()
        assertTrue(toggle.isChecked)
    }
}
