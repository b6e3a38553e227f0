package com.example.jsrouter.activity

import androidx.lifecycle.lifecycleScope
import com.example.jsrouter.Application
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.util.ping.PingNet
import com.example.jsrouter.util.ping.PingNetEntity
import com.wireguard.android.backend.Tunnel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//判断网络环境
fun MainActivity.checkNetworkConn(){
    lifecycleScope.launch(Dispatchers.IO) {
        try {
            var pingNetEntity = PingNet.ping(PingNetEntity("www.google.com", resultBuffer = StringBuffer()))
            // A pingTime of zero or less counts as a failed ping.
            while (pingNetEntity.pingTime<=0&&Application.get().tunnel?.state == Tunnel.State.UP){
                pingNetEntity = PingNet.ping(PingNetEntity("www.google.com", resultBuffer = StringBuffer()))
                LogUtil.d(message = "ping end show pingTime="+pingNetEntity.pingTime)
            }
            val google = "ping www.google.com " + (if(pingNetEntity.pingTime>0) pingNetEntity.pingTime.toString() else "--") + " ms"
            if(Application.get().tunnel?.state == Tunnel.State.UP){
                addLog(google)
            }
        }catch (e: Throwable){
            LogUtil.e("JsRouter/MainActivity","checkNetworkConn",e)
        }finally {
            // Reset in finally, so the flag clears on success, failure and exception alike.
            checkNetworkConnState=false
        }
    }
}
