/*
 * Wires MainActivity to WebSocketClientService. It stores the service, registers the activity as a
 * listener, and replays onOpen if the socket is already open.
 */
package com.example.jsrouter.activity

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.example.jsrouter.webSocket.WebSocketClientService

class WebSocketClientServiceConnection(private val activity: MainActivity) : ServiceConnection {
    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        run {
            activity.webSocketClientService = (iBinder as WebSocketClientService.WebSocketClientBinder).service
            activity.webSocketClientService?.addWebSocketMessageListen(activity)
            if (activity.webSocketClientService?.isOpen() == true) {
                activity.onOpen()
                // The flag is cleared before initTunnel runs, so the tunnel is initialised only
                // once per set flag and only when the socket is open and logged in.
                if (activity.webSocketClientService?.isLogin() == true && activity.ifInitTunnel) {
                    activity.ifInitTunnel = false
                    activity.initTunnel()
                }
            }
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
    }
}
