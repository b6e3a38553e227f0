package com.example.jsrouter.activity

import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.util.SystemUtils
import com.example.jsrouter.util.ping.PingNet
import com.example.jsrouter.util.ping.PingNetEntity

internal suspend fun reportVpnFault(activity: MainActivity, serverId: String, nodeId: String, reason: String) = try {
    val sb = java.lang.StringBuilder()
    // A fixed message replaces the ping line when there is no server IP.
    activity.serverIp?.let {
        PingNetEntity(it, resultBuffer = StringBuffer()).let { netEntity ->
            PingNet.ping(netEntity)
            // A pingTime of zero or less is reported as unreachable.
            sb.append(if (netEntity.pingTime <= 0) "ping ${it} 不通" else "ping ${it} ${netEntity.pingTime} ms")
        }
    } ?: sb.append("没有可ping得服务器ip")
    PingNetEntity("www.google.com", resultBuffer = StringBuffer()).let { netEntity ->
        PingNet.ping(netEntity)
        // lastVpnStatistics pairs last-change timestamps with down and up traffic in KiB; a zero
        // timestamp prints 0 ms instead of the time since that change.
        sb.append("\n").append(if (netEntity.pingTime <= 0) "ping www.google.com 不通" else "ping www.google.com ${netEntity.pingTime} ms")
            .append("\n")
            .append("下行流量 ${activity.lastVpnStatistics.second.first} KiB,间隔上一次变动时间 ${if (activity.lastVpnStatistics.first.first > 0) System.currentTimeMillis() - activity.lastVpnStatistics.first.first else 0} ms    上行有流量 ${activity.lastVpnStatistics.second.second} KiB,间隔上一次变动时间 ${if (activity.lastVpnStatistics.first.second > 0) System.currentTimeMillis() - activity.lastVpnStatistics.first.second else 0} ms")
            .append("\n")
            .append("VPN配置信息")
            .append("\n")
            .append(Application.get().tunnel?.config?.toWgQuickString())
    }
    // The report button is hidden only when the send is actually attempted.
    activity.runOnUiThread {
        if ((activity.webSocketClientService?.isLogin() == true)) {
            activity.hideReportVPNErrorButton()
            activity.webSocketClientService?.reqReportVPNFeedback(sb.toString(),serverId,nodeId,reason)
        } else {
            SystemUtils.showLongToastSafe(R.string.webstock_not_login)
        }
    }
} catch (e: Throwable) {
    LogUtil.e("JsRouter/MainActivity", "reportVPNFault", e)
}
