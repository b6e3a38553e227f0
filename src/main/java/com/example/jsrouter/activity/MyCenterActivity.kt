/*
 * Shows the account centre screen, with the current user bound to the layout, and buttons that
 * open other activities or login-token web views. On creation it binds to WebSocketClientService.
 * Once the service connects, the activity registers as a message listener and asks for user info.
 * onResume asks again. When the reply of type ACK_USER_INFO arrives, onMessage re-reads
 * Application.userInfo() into binding.user. onDestroy removes the listener and unbinds.
 */
package com.example.jsrouter.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.databinding.DataBindingUtil
import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.databinding.MyCenterLayoutBinding
import com.example.jsrouter.exception.LoginException
import com.example.jsrouter.model.WebViewIntentExtra
import com.example.jsrouter.util.SystemUtils
import com.example.jsrouter.webSocket.GetUserInfoMessage
import com.example.jsrouter.webSocket.MsgType
import com.example.jsrouter.webSocket.WebSocketClientService
import com.example.jsrouter.webSocket.WebSocketMessageListen
import com.example.jsrouter.webViewAccountUpgradeUrl
import com.example.jsrouter.webViewBuyDeviceAuthorizationUrl
import com.google.gson.JsonObject

class MyCenterActivity : BaseActivity(), WebSocketMessageListen {
    private lateinit var binding: MyCenterLayoutBinding
    /**
     * Stays null until onServiceConnected runs; every use goes through ?. so calls made before the
     * connection are skipped.
     */
    private var webSocketClientService: WebSocketClientService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.my_center_layout)
        // A LoginException from userInfo() is swallowed, so the screen still opens with
        // binding.user left unset.
        try {
            Application.userInfo()?.let { binding.user = it }
        } catch (e: LoginException) {
        }
        init()
        // The binding must already exist before the service connects, because the connection
        // callback reads it through onMessage.
        bindService()
    }


    private fun init() {
        binding.upgradeNowButton.setOnClickListener {
            // Any LoginException raised while building the extra, such as reading loginToken,
            // cancels the navigation silently.
            try {
                startWebView(
                    WebViewIntentExtra(
                        Application.buyHeadline,
                        webViewAccountUpgradeUrl(),
                        WebViewIntentExtra.WebViewSourceType.ACCOUNT_UPGRADE,
                        mutableMapOf(Pair(WebViewIntentExtra.TokenType.LOGIN.key, Application.loginToken))
                    )
                )
            } catch (e: LoginException) {
            }
        }
        binding.cutAccount.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    SwitchAccountActivity::class.java
                )
            )
        }
        binding.setting.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    AccountBindingActivity::class.java
                )
            )
        }
        binding.shareButton.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    ShareActivity::class.java
                )
            )
        }
        binding.buyMaxActivityButton.setOnClickListener {
            // A null binding.user, for example before user info loads, counts as non-VIP and gets
            // the toast.
            if (binding.user?.isVip() == true) {
                startWebView(
                    WebViewIntentExtra(
                        SystemUtils.getString(R.string.buy_device_authorization),
                        webViewBuyDeviceAuthorizationUrl(),
                        WebViewIntentExtra.WebViewSourceType.BUY_DEVICE_AUTHORIZATION,
                        mutableMapOf(Pair(WebViewIntentExtra.TokenType.LOGIN.key, Application.loginToken))
                    )
                )
            } else {
                SystemUtils.showLongToastSafe(R.string.buy_device_no_auth_hint)
            }
        }
    }

    override fun onDestroy() {
        // The listener is removed before unbinding, so the service no longer calls onMessage on
        // this destroyed activity.
        webSocketClientService?.delWebSocketMessageListen(this)
        unbindService(webSocketClientServiceConnection)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the service is usually not connected yet, so this request is
        // skipped; onServiceConnected sends it instead.
        try {
            Application.userInfo()?.let { binding.user = it }
            webSocketClientService?.sendMessage(GetUserInfoMessage().toJson())
        } catch (e: Throwable) {
        }
    }

    private fun bindService() {
        bindService(
            Intent(this, WebSocketClientService::class.java),
            webSocketClientServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Initialised when the activity is constructed, so the same instance is passed to both
     * bindService in onCreate and unbindService in onDestroy.
     */
    private val webSocketClientServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            run {
                // The cast assumes the service returns a WebSocketClientBinder; any other binder
                // throws ClassCastException here.
                webSocketClientService = (iBinder as WebSocketClientService.WebSocketClientBinder).service
                webSocketClientService?.addWebSocketMessageListen(this@MyCenterActivity)
                webSocketClientService?.sendMessage(GetUserInfoMessage().toJson())
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {}
    }


    override fun onMessage(message: JsonObject) {
        try {
            // If the "msg" key is missing, get returns null and asString throws; the outer catch
            // then drops the message.
            val msg = message.get("msg").asString
            // Only ACK_USER_INFO triggers a refresh, and the user is re-read from Application, not
            // parsed from this message.
            if (msg == MsgType.ACK_USER_INFO.type) {
                try {
                    Application.userInfo()?.let { binding.user = it }
                } catch (e: LoginException) {
                }
            }
        } catch (e: Throwable) {
        }
    }

    fun toPointHistoryActivity(view: View?) {
        // The history screen opens only when isVip() is not true, and that includes a null user.
        if (binding.user?.isVip() != true) {
            startActivity(Intent(this, PointHistoryActivity::class.java))
        }
    }
}
