/*
 * Applies a requested tunnel state and reacts to the state the tunnel actually reaches. On UP it
 * starts the network check, marks the server node active, logs success and restarts a timer that
 * refreshes traffic stats every 2 s. On DOWN or TOGGLE it hides the log list, stops the timer,
 * sends the close message and reports the stop. Afterward the switch is synced from tunnelState.
 */
package com.example.jsrouter.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.model.ObservableTunnel
import com.example.jsrouter.util.SystemUtils
import com.wireguard.android.backend.Tunnel
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

//开关VPN
suspend fun MainActivity.applyTunnelState(tunnel:ObservableTunnel,state:Tunnel.State,checked:Boolean){
    try {
        val newState = tunnel.setStateAsync(state)
        // Branches on the state returned by the tunnel, not on the one requested.
        when(newState){
            Tunnel.State.UP -> {
                checkNetworkConn() //判断网络环境
                Application.changeServerNodeState(true)
                addLog(SystemUtils.getString(R.string.tunnel_has_been_established))
                // Cancelled before a new Timer is created, so that two timers don't both post
                // stats updates.
                cancelVPNFlowTimer() //先取消
                vpnFlowTimer = Timer()
                vpnFlowTimer!!.scheduleAtFixedRate(object : TimerTask(){
                    override fun run() {
                        // The TimerTask runs on the timer's thread, so it launches into
                        // lifecycleScope to call the suspend updateStats.
                        lifecycleScope.launch {
                            updateStats()//更新连接流量
                        }
                    }
                },0,2000)
                //上报启动VPN
                changeTunnelPeerFlow(true)
                //重置上报VPN的错误信息
                resetReportVPNErrorInfo()
            }
            Tunnel.State.DOWN,Tunnel.State.TOGGLE ->{
                //关闭隧道的时候隐藏日志列表
                runOnUiThread {
                    if(binding.logRecyclerView.visibility == View.VISIBLE){
                        binding.logRecyclerView.visibility = View.GONE
                    }
                }
                //取消定时器
                cancelVPNFlowTimer()
                webSocketClientService?.sendCloseTunnelMessage()
                //上报停止VPN
                changeTunnelPeerFlow(false)
            }
            else -> {
            }
        }
        // Set only if setStateAsync did not throw; on failure, tunnelState keeps its previous
        // value.
        tunnelState = checked
    }catch (e: Throwable){
        addLog(SystemUtils.getString(R.string.vpn_start_fail))
    }
    // Runs after both success and failure, passing tunnelState and its inverse.
    changeTunnelSwitchState(tunnelState,!tunnelState)
}
