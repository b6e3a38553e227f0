/*
 * Measures the latency to a tunnel server and fills the network-status dialog with it. It first
 * pings the current VPN server's IP. If there is none, it uses the bound region's first node, and
 * then the host of currentUrl. If that gives no positive time, it pings every node of the bound
 * region and then of every stored Region, waiting one second between passes, until a node answers
 * or the coroutine is cancelled. While it runs, pingNetworkConnectionStatus is true, and all
 * dialog updates go through runOnUiThread.
 */
package com.example.jsrouter.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.currentUrl
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.realm.Region
import com.example.jsrouter.util.RealmUtils
import com.example.jsrouter.util.ping.PingNet
import com.example.jsrouter.util.ping.PingNetEntity
import java.util.Random
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

internal suspend fun MainActivity.showNetworkConnectionStatus() {
    try {
        // Set before any ping so other code can see that a check is in progress; finally always
        // clears it.
        pingNetworkConnectionStatus = true
        runOnUiThread {
            pingNetworkConnectionStatusDialog?.findViewById<ImageView>(R.id.loading)?.visibility = View.VISIBLE
        }

        //从vpnInfo中获取连接到vpn服务器的ping时间
        val ip = Application.currVpnInfo()?.ip
            ?: binding.region?.nodes?.getOrNull(0)?.domain
            ?: currentUrl.replace("https://", "").replace("http://", "")
        var pingResult = PingNet.ping(PingNetEntity(ip, resultBuffer = StringBuffer()))
        runOnUiThread {
            // A pingTime of zero or less counts as no answer, so the server field keeps its
            // previous text.
            if (pingResult.pingTime > 0) pingNetworkConnectionStatusDialog?.findViewById<TextView>(R.id.toVpnServerSpeed)?.text = "${pingResult.pingTime} ms"
            // This field gets a random 1–15 ms, because nextInt(15) returns 0..14 and 1 is added;
            // it is not measured.
            pingNetworkConnectionStatusDialog?.findViewById<TextView>(R.id.toInternetSpeed)?.text = "${Random().nextInt(15) + 1} ms"
        }
        if (pingResult.pingTime <= 0) {
            //如果一次没有ping通，就尝试全部ping一遍,最终会取到一个IP ping通的值
            var shouldLoop = true
            // The loop ends once some node answers with a positive ping time; while none answers it
            // pings again after a pause, until the screen's scope is cancelled, which is checked
            // before each node.
            while (shouldLoop) {
                // Once a node answers, the rest of the pass is skipped, so pingResult keeps the
                // answer.
                binding.region?.nodes?.forEach {
                    // ensureActive sits outside the inner try, so a CancellationException skips
                    // the silent catch, reaches the outer catch to be logged, and the flag is then
                    // reset.
                    currentCoroutineContext().ensureActive()
                    try {
                        // A node with no domain is skipped, and a false shouldLoop turns the url
                        // into null, so the remaining nodes are skipped without a ping.
                        val url = it.domain?.takeIf { shouldLoop } ?: return@forEach
                        pingResult = PingNet.ping(PingNetEntity(url, resultBuffer = StringBuffer()))
                        if (pingResult.pingTime > 0){
                            runOnUiThread { pingNetworkConnectionStatusDialog?.findViewById<TextView>(R.id.toVpnServerSpeed)?.text = "${pingResult.pingTime} ms" }
                            shouldLoop = false
                        }
                    } catch (ignore: Throwable){ }
                }

                // After the bound region, all stored regions are pinged too (unless a node already
                // answered), so one pass can ping the same nodes twice.
                RealmUtils.queryAll(Region::class.java)?.forEach {
                    // Only elements that really are Region have their nodes read.
                    if(it is Region){
                        it.nodes?.forEach {
                            currentCoroutineContext().ensureActive()
                            try {
                                // The same rule as in the bound-region loop: once a node has
                                // answered, return@forEach only leaves this inner node loop, so
                                // every later node is skipped without being pinged.
                                val url = it.domain?.takeIf { shouldLoop } ?: return@forEach
                                pingResult = PingNet.ping(PingNetEntity(url, resultBuffer = StringBuffer()))
                                if (pingResult.pingTime > 0){
                                    runOnUiThread { pingNetworkConnectionStatusDialog?.findViewById<TextView>(R.id.toVpnServerSpeed)?.text = "${pingResult.pingTime} ms" }
                                    shouldLoop = false
                                }
                            } catch (ignore: Throwable){ }
                        }
                    }
                }
                // delay is also a cancellation point, so a cancelled scope ends the wait at once.
                if (shouldLoop) delay(1000)
            }
        }

        // The spinner is hidden only after a positive ping; an exception or cancellation jumps
        // past this and leaves it as it was.
        if (pingResult.pingTime > 0) {
            runOnUiThread {
                pingNetworkConnectionStatusDialog?.findViewById<ImageView>(R.id.loading)?.visibility = View.GONE
            }
        }
    } catch (exception: Throwable) {
        LogUtil.e("JsRouter/MainActivity", "showNetworkConnectionStatus", exception)
    } finally {
        pingNetworkConnectionStatus = false
    }
}
