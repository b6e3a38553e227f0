/*
 * Checks RegionListActivity with a logged-in socket service. setUp opens the list and reads the
 * fragment's private binding by reflection, so tests can see the bound regions and the
 * RecyclerView directly. shows polls until the list holds exactly the given names in order and the
 * last of them is laid out; row then returns a laid-out row to tap. The tests cover choosing a
 * free region, the VIP tab for free and VIP accounts, and pull-to-refresh.
 */
package com.example.jsrouter

import android.content.Intent
import android.view.View
import com.example.jsrouter.activity.RegionListActivity
import com.example.jsrouter.activity.WebViewActivity
import com.example.jsrouter.databinding.RegionListFragmentBinding
import com.example.jsrouter.fragment.RegionListFragment
import com.example.jsrouter.model.WebViewIntentExtra
import com.example.jsrouter.realm.CurrentRegion
import com.example.jsrouter.util.RealmUtils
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

@RunWith(RobolectricTestRunner::class)
class RegionListTest {
    private lateinit var host: AppHost
    private lateinit var activity: RegionListActivity
    private lateinit var binding: RegionListFragmentBinding
    /**
     * Label of the smart entry, which heads each tab with " - " and the tab's name appended.
     */
    private val smart get() = host.app.getString(R.string.intelligent_distribution)

    @Before
    fun setUp() {
        host = AppHost()
        host.loggedInService()
        activity = host.open(RegionListActivity::class.java, Intent(host.app, RegionListActivity::class.java)).get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.detail_container)!!
        // The field is private in RegionListFragment, so it is read by reflection; renaming it
        // breaks this line.
        binding = RegionListFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(fragment) as RegionListFragmentBinding
    }

    @After
    fun tearDown() = host.shutdown()

    /** Waits until the list shows [names] and its rows are laid out. */
    private fun shows(vararg names: String) = host.waitUntil {
        // Exact, ordered names, and a view holder at the last position.
        binding.regions?.map { it.regionName } == names.toList() && binding.tunnelList.findViewHolderForAdapterPosition(names.size - 1) != null
    }

    /**
     * Throws if row i has no view yet, so call it only after shows.
     */
    private fun row(i: Int) = binding.tunnelList.findViewHolderForAdapterPosition(i)!!.itemView

    @Test
    fun aFreeRegionChosenIsStoredAndClosesTheList() {
        assertTrue(host.waitUntil { host.count("reqRegionList") >= 2 })
        assertTrue(shows("$smart - ${host.app.getString(R.string.free)}", "Singapore", "Tokyo"))
        // The smart entry has an empty region id.
        assertEquals("", binding.regions!![0].regionId)
        // Row 2 is Tokyo (r1). Choosing it sets the app's region, stores it as CurrentRegion in
        // Realm and finishes the list.
        row(2).performClick()
        assertEquals("r1", Application.region!!.regionId)
        assertEquals("r1", (RealmUtils.queryFirst(CurrentRegion::class.java) as CurrentRegion).regionId)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theVipTabSendsAFreeUserToTheUpgradePageAndLetsAVipChoose() {
        activity.findViewById<View>(R.id.vipLineRelativeLayout).performClick()
        assertTrue(shows("$smart - VIP", "Frankfurt", "Los Angeles"))
        // Drains earlier launches so that the next intent is the upgrade page.
        while (shadowOf(host.app).nextStartedActivity != null) Unit
        // As a free account, tapping Frankfurt opens the upgrade page with the login token, sets
        // no region and leaves the list open.
        row(1).performClick()
        val upgrade = shadowOf(host.app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, upgrade.component?.className)
        val extra = upgrade.getSerializableExtra("WEB_VIEW_INTENT_DATA") as WebViewIntentExtra
        assertEquals(webViewAccountUpgradeUrl(), extra.url)
        assertEquals(Application.loginToken, extra.tokenMap!![WebViewIntentExtra.TokenType.LOGIN.key])
        assertNull(Application.region)
        assertFalse(activity.isFinishing)
        // The same row after becoming type 1 chooses r4 and closes the list.
        Application.upUserInfo(Application.userInfo()!!.apply { type = 1 })
        row(1).performClick()
        assertEquals("r4", Application.region!!.regionId)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pullToRefreshAsksTheServerAgain() {
        assertTrue(shows("$smart - ${host.app.getString(R.string.free)}", "Singapore", "Tokyo"))
        // Waits for the first load's refresh to end before counting requests.
        assertTrue(host.waitUntil { !binding.swipeRefreshLayout.isRefreshing })
        val asked = host.count("reqRegionList")
        host.pull(binding.swipeRefreshLayout)
        assertTrue(host.waitUntil { host.count("reqRegionList") > asked })
        assertTrue(host.waitUntil { !binding.swipeRefreshLayout.isRefreshing })
    }
}
