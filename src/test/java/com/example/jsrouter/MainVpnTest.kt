/*
 * Runs MainActivity's VPN features end to end against the test server. launch takes the splash
 * through to the main screen and waits for login and a region, and toggle presses the tunnel
 * switch as a finger would. Each test then checks the WireGuard tunnel's state, its wg-quick text,
 * the views on screen and the messages the server received. setUp resets the MTU, and tearDown
 * brings any tunnel down before shutting the host. mainController and lastTap carry state between
 * helper calls within one test.
 */
package com.example.jsrouter

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.jsrouter.activity.AppListActivity
import com.example.jsrouter.activity.MainActivity
import com.example.jsrouter.activity.RegionListActivity
import com.example.jsrouter.activity.StartPageActivity
import com.example.jsrouter.model.Region
import com.example.jsrouter.model.UserInfo
import com.example.jsrouter.webSocket.WebSocketClientService
import com.example.jsrouter.widget.TunnelClickSwitch
import com.example.jsrouter.widget.TunnelSlideSwitch
import com.wireguard.android.backend.Tunnel
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.TestServer

/** The main screen's VPN jobs, run through MainActivity against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class MainVpnTest {
    private lateinit var host: AppHost

    /**
     * Also gives the MTU test the 1280 it expects to find in its field.
     */
    @Before
    fun setUp() {
        // The Application's companion outlives a test in the same sandbox.
        Application.MTU = 1280
        host = AppHost()
    }

    @After
    fun tearDown() {
        // A tunnel left UP keeps checkNetworkConn pinging.
        runBlocking { Application.get().tunnel?.setStateAsync(Tunnel.State.DOWN) }
        host.shutdown()
    }

    /**
     * Set by launch and null until then; tests use it to destroy the main screen themselves.
     */
    private var mainController: ActivityController<MainActivity>? = null

    /**
     * Opens the splash with the given intent and waits for it to finish, then opens MainActivity.
     * With login true, the test fails unless the socket service reports a login and a region is
     * bound.
     */
    private fun launch(intent: Intent? = null, login: Boolean = true): MainActivity {
        val splash = host.open(StartPageActivity::class.java, intent)
        host.waitUntil { splash.get().isFinishing }
        mainController = host.open(MainActivity::class.java)
        val main = mainController!!.get()
        if (login) assertTrue(host.waitUntil { main.webSocketClientService?.isLogin() == true && main.binding.region != null })
        return main
    }

    /**
     * Time of the last toggle, kept across calls within one test so that consecutive taps are
     * spaced out.
     */
    private var lastTap = 0L

    /** A finger on TunnelClickSwitch: down then up, once it is enabled and past its 500 ms debounce. */
    private fun toggle(main: MainActivity) {
        val switch = main.binding.tunnelSwitch
        // Waits until the switch is enabled and more than 600 ms have passed since the previous
        // tap, 100 ms beyond the 500 ms debounce.
        host.waitUntil { switch.isEnabled && System.currentTimeMillis() - lastTap > 600 }
        // A down followed by an up at (5, 5) is what the switch handles as one tap.
        switch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        switch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 5f, 0))
        lastTap = System.currentTimeMillis()
    }

    /**
     * False while no tunnel exists, since the null-safe state is then null.
     */
    private fun tunnelUp() = Application.get().tunnel?.state == Tunnel.State.UP

    /**
     * Texts of the log entries bound to the screen; empty while none are bound.
     */
    private fun logs(main: MainActivity) = main.binding.logs.orEmpty().map { it.info }

    /**
     * Depth-first search that returns v itself if it is a RecyclerView, otherwise the first one
     * found among its descendants, or null.
     */
    private fun recycler(v: ViewGroup): RecyclerView? = v as? RecyclerView
        ?: (0 until v.childCount).map { v.getChildAt(it) }.filterIsInstance<ViewGroup>().firstNotNullOfOrNull { recycler(it) }

    @Test
    fun switchBringsTunnelUpForChosenRegionAndDown() {
        // Region r1 is set before launch, so the tunnel request must name r1.
        Application.region = Region("r1", "Tokyo", "", 0, 0, null, 1)
        val main = launch()
        toggle(main)
        assertTrue(host.waitUntil { tunnelUp() && main.getString(R.string.tunnel_has_been_established) in logs(main) })
        // The tunnelInfo request sent by the switch carries the chosen region's id.
        val ask = host.awaitMessage("tunnelInfo")!!
        assertEquals("r1", ask["regionId"].asString)
        val tunnel = Application.get().tunnel!!
        assertEquals(Tunnel.State.UP, Application.getBackend().getState(tunnel))
        assertTrue(tunnel.config!!.toWgQuickString().contains("Endpoint = 127.0.0.1:51820"))
        assertEquals("127.0.0.1", main.binding.tunnelSlideSwitchHint.text.toString())
        assertEquals(View.VISIBLE, main.binding.logRecyclerView.visibility)
        assertEquals(1, main.binding.mainModel!!.mapState) // free user online
        assertEquals("r1", Application.vpnInfo?.id)
        // The server has handed a tunnel to some account.
        assertTrue(host.server.users.values.any { it.tunnel != null })

        // Marks where messages stood, so closeTunnel is looked for only among those sent after the
        // second toggle.
        val sent = host.server.received.size
        toggle(main)
        assertTrue(host.waitUntil { tunnel.state == Tunnel.State.DOWN && host.server.received.drop(sent).any { it["msg"]?.asString == "closeTunnel" } })
        assertEquals(Tunnel.State.DOWN, Application.getBackend().getState(tunnel))
        // Once down, the hint is cleared, the logs are hidden, the map state is back to 0 and no
        // account holds a tunnel.
        assertEquals("", main.binding.tunnelSlideSwitchHint.text.toString())
        assertEquals(View.GONE, main.binding.logRecyclerView.visibility)
        assertEquals(0, main.binding.mainModel!!.mapState)
        assertTrue(host.server.users.values.all { it.tunnel == null })
    }

    /** A tap on an open slide switch keeps it open; a debounced tap and a cancelled press leave the click switch as it was. */
    @Test
    fun switchesKeepTheirStateOnTapOfOpenSlideDebouncedTapAndCancel() {
        // Records, in order, every state reported by either switch.
        val seen = mutableListOf<Boolean>()
        val listener = object : TunnelClickSwitch.SwitchStateChangeListener, TunnelSlideSwitch.SwitchStateChangeListener {
            override fun stateChange(state: Boolean) { seen += state }
        }
        // Sends each action at x 350, y 5, which on the 400-wide slide switch is near its right
        // end.
        fun View.touch(vararg actions: Int) = actions.forEach { dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 350f, 5f, 0)) }
        // Set open before the listener is added, so only the touches below can add to seen.
        val slide = TunnelSlideSwitch(host.app).apply { layout(0, 0, 400, 40); setState(true); addSwitchStateChangeListener(listener) }
        slide.touch(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
        assertEquals(listOf<Boolean>(), seen)
        val click = TunnelClickSwitch(host.app).apply { addSwitchStateChangeListener(listener) }
        // Opens, then a second tap inside 500 ms is ignored.
        click.touch(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
        click.touch(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL)
        // Sleeps past the 500 ms debounce so that the next tap counts.
        Thread.sleep(600)
        click.touch(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
        // Only two reports: the first tap opened the switch and the last one closed it.
        assertEquals(listOf(true, false), seen)
    }

    @Test
    fun choosingRegionInListChangesMainRegion() {
        val main = launch()
        // Before any choice the region has an empty id, which is the id of the list's smart entry.
        assertEquals("", main.binding.region!!.regionId)
        main.binding.tunnelListItem.performClick()
        // The tap asks for a result, so the list is opened with the recorded request's intent.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(RegionListActivity::class.java.name, request.intent.component!!.className)
        val list = host.open(RegionListActivity::class.java, request.intent).get()
        var row: View? = null
        // The list lives in the fragment in detail_container. The wait polls until its
        // RecyclerView exists and a row reads Singapore.
        assertTrue(host.waitUntil {
            val rows = (list.supportFragmentManager.findFragmentById(R.id.detail_container)?.view as? ViewGroup)
                ?.let { recycler(it) } ?: return@waitUntil false
            row = (0 until rows.childCount).map { rows.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tunnelName)?.text?.toString() == "Singapore" }
            row != null
        })
        row!!.performClick()
        assertTrue(list.isFinishing)
        // The result is handed back by hand, with RESULT_CANCELED and no data. Main must still
        // switch to r2, so the new region does not come from the result's data.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertTrue(host.waitUntil { main.binding.region?.regionId == "r2" })
        assertEquals("Singapore", main.binding.region!!.regionName)
    }

    @Test
    fun vpnFaultReportReachesServerDecrypted() {
        val main = launch()
        toggle(main)
        // The report button becomes visible once the tunnel is up.
        assertTrue(host.waitUntil { tunnelUp() && main.binding.reportVPNError.visibility == View.VISIBLE })
        main.binding.reportVPNError.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.reasonText)!!.setText("pages do not load")
        // The first button sends the report and closes the dialog at once; the message is given up
        // to 40 s to arrive.
        dialog.findViewById<View>(R.id.firstButton)!!.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(host.waitUntil(40000) { host.count("reqReportVPNFeedback") > 0 })
        // The server keeps the decrypted payload under plain. Its reason, its nodeId and the
        // tunnel config in errorContent must all match.
        val plain = host.server.received.first { it["msg"]?.asString == "reqReportVPNFeedback" }["plain"].asJsonObject
        assertEquals("pages do not load", plain["reason"].asString)
        assertEquals(Application.vpnInfo!!.nodeId, plain["nodeId"].asString)
        val error = plain["errorContent"].asString
        // The config text is passed as the assertion message, so a failure shows it.
        assertTrue(error, error.contains("[Interface]") && error.contains("Endpoint = 127.0.0.1:51820"))
        assertEquals(View.GONE, main.binding.reportVPNError.visibility)
    }

    @Test
    fun switchWithoutLoginShowsNotLoggedIn() {
        // A stored, unexpired user, but the socket service is not bound, so nothing is logged in.
        Application.upUserInfo(UserInfo().apply { id = "1"; loginToken = "t"; expireTime = Long.MAX_VALUE })
        // Makes binding to the socket service fail, so the screen has no service to log in
        // through.
        shadowOf(host.app).declareComponentUnbindable(ComponentName(host.app, WebSocketClientService::class.java))
        val main = host.open(MainActivity::class.java, null).get()
        toggle(main)
        // The tap ends in the not-logged-in toast and creates no tunnel, and the switch is enabled
        // again for another try.
        assertTrue(host.waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.webstock_not_login) })
        assertNull(Application.get().tunnel)
        assertTrue(host.waitUntil { main.binding.tunnelSwitch.isEnabled })
    }

    @Test
    fun expiredAccountIsRefusedAndTunnelStaysDown() {
        // Expired 60000 ms (one minute) ago and keyed by this device's id, so the app logs in as
        // this account.
        host.server.users["700001"] = TestServer.Account("700001", Application.deviceId()).apply {
            expireTime = System.currentTimeMillis() - 60000
        }
        val main = launch()
        assertEquals("700001", Application.userInfo()!!.id)
        toggle(main)
        // The refusal shows as a toast. After a further pause, no tunnelInfo was ever sent and no
        // tunnel object exists.
        assertTrue(host.waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.the_available_time_has_run_out) })
        host.waitUntil(1000) { false }
        assertEquals(0, host.count("tunnelInfo"))
        assertFalse(tunnelUp())
        assertNull(Application.get().tunnel)
    }

    @Test
    fun notificationSwitchTogglesTunnelOnceAfterLogin() {
        launch()
        // The app's screens are gone; the service and the stored user stay, as with the notification up.
        mainController!!.pause().stop().destroy()
        // A splash opened with nrcts true finishes at once and passes the flag on in the intent it
        // starts.
        val splash = host.open(StartPageActivity::class.java,
            Intent(host.app, StartPageActivity::class.java).putExtra("nrcts", true)).get()
        assertTrue(splash.isFinishing)
        // Only peeked, not popped, so the intent stays queued for the activity opened next.
        val started = shadowOf(host.app).peekNextStartedActivity()
        assertTrue(started.getBooleanExtra("nrcts", false))
        // MainActivity brings the tunnel up on its own and then drops nrcts from its intent.
        val main = host.open(MainActivity::class.java).get()
        assertTrue(host.waitUntil { tunnelUp() && main.getString(R.string.tunnel_has_been_established) in logs(main) })
        assertFalse(main.intent.hasExtra("nrcts"))
        // The condition never holds, so this is only a pause. Afterwards there is still exactly
        // one tunnelInfo and the tunnel is still up, so the flag acted once.
        host.waitUntil(1500) { false }
        assertEquals(1, host.count("tunnelInfo"))
        assertTrue(tunnelUp())
    }

    @Test
    fun mtuPresetsSetMtuAndTypingAbove1500IsRefused() {
        val main = launch()
        // The status ping treats a sub-millisecond localhost reply as none and would loop for ever.
        main.pingNetworkConnectionStatus = true
        // Opens the status dialog, which holds the MTU field and the preset buttons.
        main.binding.showNetworkConnectionStatus.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val mtu = dialog.findViewById<EditText>(R.id.mtu)!!
        // Shows the 1280 that setUp stored.
        assertEquals("1280", mtu.text.toString())
        dialog.findViewById<View>(R.id.mtu1420)!!.performClick()
        assertEquals(1420, Application.MTU)
        dialog.findViewById<View>(R.id.mtu1280)!!.performClick()
        assertEquals(1280, Application.MTU)
        dialog.findViewById<View>(R.id.mtu1384)!!.performClick()
        assertEquals(1384, Application.MTU)
        // Appending a digit would give 13840, above 1500, so the field keeps 1384.
        mtu.text.insert(mtu.text.length, "0") // 13840
        assertEquals("1384", mtu.text.toString())
        mtu.text.replace(0, mtu.text.length, "1000") // typed over the selected text
        assertEquals("1000", mtu.text.toString())
        assertEquals(1384, Application.MTU) // below 1280 is not stored
        dialog.dismiss()
        // The tunnel built next carries the MTU chosen.
        toggle(main)
        assertTrue(host.waitUntil { tunnelUp() })
        // The built config has MTU = 1384: the last stored value wins, not the 1000 left in the
        // field.
        assertTrue(Application.get().tunnel!!.config!!.toWgQuickString().contains("MTU = 1384"))
    }

    @Test
    fun statusPingThatNoNodeAnswersEndsWithTheScreen() {
        val main = launch()
        // Here no ping counts as an answer (see above): the status ping goes on until the screen closes.
        main.binding.showNetworkConnectionStatus.performClick()
        // The flag is true while pinging and must drop to false once the screen is destroyed.
        assertTrue(host.waitUntil { main.pingNetworkConnectionStatus })
        mainController!!.pause().stop().destroy()
        assertTrue(host.waitUntil { !main.pingNetworkConnectionStatus })
    }

    @Test
    fun perAppProxyChosenInTheAppListReachesTheTunnel() {
        val app = "com.example.browser"
        // Installed and QUERY_ALL_PACKAGES granted so that the app list can see the package.
        host.installApp(app, "Browser")
        shadowOf(host.app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
        val main = launch()
        // First pass: include mode with the browser ticked. Second pass: exclude mode, relying on
        // the saved tick. Each pass must put the browser under the matching key in the config.
        for ((mode, key) in listOf(R.id.openApplyAgency to "IncludedApplications", R.id.orbitingApplyAgency to "ExcludedApplications")) {
            val c = host.open(AppListActivity::class.java, Intent(host.app, AppListActivity::class.java))
            val rows = c.get().binding.appRecyclerView
            assertTrue(host.waitUntil { rows.findViewHolderForAdapterPosition(0) != null })
            // Ticked once; the second visit shows the saved choice.
            if (mode == R.id.openApplyAgency) rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.appCheckBox).performClick()
            // Chooses the mode, then destroys the list screen before the tunnel is toggled.
            c.get().findViewById<View>(mode).performClick()
            c.pause().stop().destroy()
            toggle(main)
            assertTrue(host.waitUntil { tunnelUp() })
            // The exact "key = package" plus newline match means the browser must be the only
            // package listed.
            assertTrue(key, Application.get().tunnel!!.config!!.toWgQuickString().contains("$key = $app\n"))
            // Each pass ends with the tunnel down, so the next pass builds a new config.
            toggle(main)
            assertTrue(host.waitUntil { !tunnelUp() })
        }
    }
}
