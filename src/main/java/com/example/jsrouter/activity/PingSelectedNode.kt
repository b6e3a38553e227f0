/*
 * Pings the domain of the region's selected node and writes the round-trip time, a progress value
 * and a display string into the region binding object. The time is also stored in the
 * application-wide ipDelayMap keyed by domain. Pending bindings are then flushed on the UI thread,
 * and any error is logged and swallowed.
 */
package com.example.jsrouter.activity

import com.example.jsrouter.Application
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.util.ping.PingNet
import com.example.jsrouter.util.ping.PingNetEntity

fun MainActivity.pingSelectedNode() {
    try {
        binding.region?.apply {
            val pingTimeout = 300
            // A null or empty node list, or a nodeIndex out of range, yields no domain, so no ping
            // is made.
            val domain = if (nodes?.isNotEmpty() == true) {
                nodes?.getOrNull(nodeIndex)?.domain
            } else null
            if (domain != null) {
                val pingNetEntity =
                    PingNetEntity(domain, resultBuffer = StringBuffer())
                PingNet.ping(pingNetEntity)
                answeringTime = pingNetEntity.pingTime
                // Example: 120 ms gives progress 180; 300 ms or more, or no answer, gives 1.
                progress = if (answeringTime in 1 until pingTimeout) pingTimeout - answeringTime else 1
                // Times of zero or less show as "-- ms".
                answeringTimeString =
                    (if (answeringTime > 0) answeringTime.toString() else "--") + " ms"
                Application.get().ipDelayMap[domain] = pingNetEntity.pingTime
            }
        }
        // This runs even when no ping was made.
        runOnUiThread {
            binding.executePendingBindings()
        }
    } catch (t: Throwable) {
        LogUtil.e("JsRouter/MainActivity", "", t)
    }
}
