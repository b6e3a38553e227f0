/*
 * Waits 500 ms, then re-enables the tunnel switch on the main thread, even if the wait is
 * cancelled.
 */
package com.example.jsrouter.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

//延迟后重新启用开关
suspend fun MainActivity.enableTunnelSwitchLater(){
    try {
        delay(500)
    }finally {
        withContext(NonCancellable + Dispatchers.Main.immediate){
            binding.tunnelSwitch.isEnabled = true
        }
    }
}
