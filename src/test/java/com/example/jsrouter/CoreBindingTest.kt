/*
 * Robolectric tests of the app's data binding. A setting row follows its model in both directions,
 * and a RecyclerView filled through BindingAdapters.setItems follows an ObservableArrayList
 * through adds, removals, replacement and a switch of row layout. Every layout listed in the
 * generated mapper must inflate in portrait and landscape, and a tunnel state change must reach
 * the main screen's switch. Most tests inflate on a fresh ActivityTest from activity(). The tunnel
 * test instead runs the app from the splash screen through an AppHost and its server, and reads
 * the switch's private state by reflection.
 */
package com.example.jsrouter

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.example.jsrouter.activity.ActivityTest
import com.example.jsrouter.activity.MainActivity
import com.example.jsrouter.activity.StartPageActivity
import com.example.jsrouter.databinding.BindingAdapters
import com.example.jsrouter.databinding.ObservableServerRecyclerViewAdapter
import com.example.jsrouter.databinding.SettingItemBinding
import com.example.jsrouter.databinding.VpnLogListItemBinding
import com.example.jsrouter.databinding.VpnLogListItemDebugBinding
import com.example.jsrouter.model.Log
import com.example.jsrouter.model.ObservableTunnel
import com.example.jsrouter.model.SettingItem
import com.example.jsrouter.widget.TunnelClickSwitch
import com.wireguard.android.backend.Tunnel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Data binding (issue 3), the layouts (issue 4) and the observable lists and tunnel (issue 7). */
@RunWith(RobolectricTestRunner::class)
class CoreBindingTest {
    /**
     * A new ActivityTest for each call, used only as a context and inflater.
     */
    private fun activity() = Robolectric.buildActivity(ActivityTest::class.java).setup().get()

    @Test
    fun boundLayoutFollowsItsModel() {
        val item = SettingItem("Proxy", "closed")
        val binding: SettingItemBinding = DataBindingUtil.inflate(activity().layoutInflater, R.layout.setting_item, null, false)
        binding.setItem(item)
        // Data binding applies changes later by default; this applies them now so that the asserts
        // see them.
        binding.executePendingBindings()
        // The title view has no id, so it is read as the root's first child.
        assertEquals("Proxy", ((binding.root as ViewGroup).getChildAt(0) as TextView).text.toString())
        assertEquals("closed", binding.settingItemContent.text.toString())
        // Setting the field alone must update the view once bindings run.
        item.state = "enabled"
        binding.executePendingBindings()
        assertEquals("enabled", binding.settingItemContent.text.toString())
        // two-way: an edit of the text goes back into the model
        binding.settingItemContent.text = "detour"
        assertEquals("detour", item.state)
    }

    @Test
    fun recyclerViewFollowsObservableList() {
        // Without an animator, each change shows up in the next layout pass.
        val view = RecyclerView(activity()).apply { itemAnimator = null }
        val logs = ObservableArrayList<Log>().apply { add(Log("a")); add(Log("b")) }
        // With no previous list given, this only attaches a new adapter over logs that uses
        // vpn_log_list_item rows.
        BindingAdapters.setItems<String, Log>(view, null, 0, null, logs, R.layout.vpn_log_list_item, null)
        assertEquals(listOf("a", "b"), rows(view))
        logs.add(Log("c"))
        assertEquals(listOf("a", "b", "c"), rows(view))
        logs.removeAt(0)
        assertEquals(listOf("b", "c"), rows(view))
        // Replacing an element in place must also rebind its row.
        logs[1] = Log("d")
        assertEquals(listOf("b", "d"), rows(view))
        // the main screen swaps the row layout when isDebug changes: a new adapter, the old one let go
        val old = view.adapter!!
        BindingAdapters.setItems<String, Log>(view, logs, R.layout.vpn_log_list_item, null, logs, R.layout.vpn_log_list_item_debug, null)
        assertNotSame(old, view.adapter)
        assertEquals(0, old.itemCount)
        logs.add(Log("e"))
        assertEquals(listOf("b", "d", "e"), rows(view))
    }

    private fun rows(view: RecyclerView): List<String> {
        // A fixed 480×800 measure and layout makes the RecyclerView create and bind rows without a
        // window; the few rows in these tests all fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
        return (0 until view.childCount).map {
            // After the layout switch, rows hold the debug binding instead, so both binding types
            // are read.
            val binding = (view.getChildViewHolder(view.getChildAt(it)) as ObservableServerRecyclerViewAdapter.ViewHolder).binding
            ((binding as? VpnLogListItemBinding)?.tunnelName ?: (binding as VpnLogListItemDebugBinding).tunnelName).text.toString()
        }
    }

    /** Every layout the mapper knows inflates into its binding, in portrait and, from layout-land/, in landscape. */
    @Test
    fun everyMappedLayoutBinds() {
        // The generated mapper's private table, whose keys are layout resource ids.
        val lookup = DataBinderMapperImpl::class.java.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP")
            .apply { isAccessible = true }.get(null) as SparseIntArray
        for (land in listOf(false, true)) {
            // The qualifier applies to activities created afterwards, so the second pass inflates
            // with landscape resources.
            if (land) RuntimeEnvironment.setQualifiers("+land")
            // A new activity after the qualifier change, so its resources pick up the orientation.
            val inflater = activity().layoutInflater
            for (i in 0 until lookup.size()) {
                val name = inflater.context.resources.getResourceEntryName(lookup.keyAt(i))
                val binding = try {
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, lookup.keyAt(i), null, false).apply { executePendingBindings() }
                } catch (e: Exception) {
                    // The failure names the layout and the pass, since the table gives only ids.
                    throw AssertionError("$name (land=$land)", e)
                }
                // The path is relative to the working directory, which must be the module folder
                // for this to find layout-land files.
                val landFile = File("src/main/res/layout-land/$name.xml").exists()
                // A LandImpl binding is expected exactly in the landscape pass for layouts with a
                // layout-land copy; a layout with such a copy must give false in portrait and true
                // in landscape.
                assertEquals("$name (land=$land)", land && landFile, binding.javaClass.simpleName.endsWith("LandImpl"))
            }
        }
    }

    /** The tunnel's state change (BR.state) reaches the main screen's switch through TunnelStateObserver. */
    @Test
    fun tunnelStateTurnsMainSwitch() {
        val host = AppHost()
        // The tunnel is set on the app before any screen starts, so the screens observe this one.
        val tunnel = ObservableTunnel("jsrouter", null).also { host.app.tunnel = it }
        try {
            // A null intent makes AppHost build a plain one; the splash then starts the main
            // screen and finishes.
            val splash = host.open(StartPageActivity::class.java, null)
            host.waitUntil { splash.get().isFinishing }
            // With no intent given, AppHost opens what the splash started last.
            val main = host.open(MainActivity::class.java).get()
            host.waitUntil { main.webSocketClientService?.isLogin() == true }
            // setStateAsync suspends, so runBlocking waits until the state is set.
            runBlocking { tunnel.setStateAsync(Tunnel.State.UP) }
            // The switch and the model's mapState must both follow the state: mapState is non-zero
            // when up and 0 when down.
            assertTrue(host.waitUntil { switchOn(main) && main.binding.mainModel?.mapState != 0 })
            runBlocking { tunnel.setStateAsync(Tunnel.State.DOWN) }
            assertTrue(host.waitUntil { !switchOn(main) && main.binding.mainModel?.mapState == 0 })
        } finally {
            // Runs even after a failure, so the tunnel is left down and the host stopped.
            runBlocking { tunnel.setStateAsync(Tunnel.State.DOWN) }
            host.shutdown()
        }
    }

    /**
     * Reads the switch's private int field by reflection; only the value 1 counts as on.
     */
    private fun switchOn(main: MainActivity) =
        TunnelClickSwitch::class.java.getDeclaredField("state").apply { isAccessible = true }.getInt(main.binding.tunnelSwitch) == 1
}
