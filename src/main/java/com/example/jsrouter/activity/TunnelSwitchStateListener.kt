/*
 * Handles the tunnel switch. Turning it on clears the log list and makes the log view visible. For
 * either state, the switch is disabled, updateTunnelState is launched on the IO dispatcher in the
 * activity's lifecycle scope, and requestTunnelNode is called with the new state.
 */
package com.example.jsrouter.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.widget.TunnelClickSwitch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TunnelSwitchStateListener(private val activity: MainActivity) : TunnelClickSwitch.SwitchStateChangeListener {
    override fun stateChange(state: Boolean) {
        LogUtil.e("JsRouter/MainActivity", "tunnelSwitch stateChange state = $state")
        if (state) {
            // The size is read before clear so the adapter can be told the exact removed range; a
            // null list gives 0 and no notification.
            val logSize = activity.binding.logs?.size ?: 0
            activity.binding.logs?.clear()

            activity.runOnUiThread {
                if (logSize > 0) {
                    activity.binding.logRecyclerView.adapter?.notifyItemRangeRemoved(0, logSize)
                }
                if (activity.binding.logRecyclerView.visibility != View.VISIBLE) {
                    activity.binding.logRecyclerView.visibility = View.VISIBLE
                }
            }
        }
        activity.binding.tunnelSwitch.isEnabled = false
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                activity.updateTunnelState()
            }
        }
        // This runs right away on the calling thread, because launch returns without waiting for
        // updateTunnelState.
        activity.requestTunnelNode(state)
    }
}
