/*
 * Lets subclass activities bind to WebSocketClientService and receive its messages through one
 * WebSocketMessageListen. Calling bindService stores the listener and starts binding. Once
 * connected, the listener is registered with the service and gets onOpen if the socket is already
 * open. onDestroy removes the listener and unbinds.
 */
package com.example.jsrouter.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.example.jsrouter.webSocket.WebSocketClientService
import com.example.jsrouter.webSocket.WebSocketMessageListen

abstract class BaseListenWebSocketActivity: BaseActivity() {
    //webSocket 相关成员
    protected var webSocketClientService: WebSocketClientService? = null
    protected var webSocketMessageListen: WebSocketMessageListen? = null
    private val webSocketClientServiceConnection = object: ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // The cast assumes the service returns a WebSocketClientBinder, and any other binder
            // throws ClassCastException.
            webSocketClientService = (iBinder as WebSocketClientService.WebSocketClientBinder).service
            webSocketMessageListen?.run {
                webSocketClientService?.addWebSocketMessageListen(this)
            }
            // A socket that opened before binding finished would otherwise never report onOpen to
            // this listener.
            if (webSocketClientService?.isOpen() == true) {
                webSocketMessageListen?.onOpen()
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {

        }
    }
    fun bindService(webSocketMessageListen: WebSocketMessageListen) {
        //注册webSocket监听
        this.webSocketMessageListen = webSocketMessageListen
        bindService(Intent(this, WebSocketClientService::class.java), webSocketClientServiceConnection, Context.BIND_AUTO_CREATE)
    }


    override fun onDestroy() {
        super.onDestroy()
        //解除webSocket 监听
        webSocketMessageListen?.run {
            webSocketClientService?.delWebSocketMessageListen(this)
        }
        unbindService(webSocketClientServiceConnection)
    }
}
