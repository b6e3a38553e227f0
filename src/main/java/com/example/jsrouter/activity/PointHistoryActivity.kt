/*
 * Shows a user's point history fetched over a WebSocket service. On creation it binds to the
 * service, and when onOpen is called while a fetch is pending it sends a history request and shows
 * a loading indicator. Replies arrive in onMessage, which decrypts the payload with the user's key
 * and IV. It then parses the payload as either a bare array of rows or an object holding a list
 * and rule text, and swaps the result into the data-bound views on the UI thread. The ifFirst flag
 * is shared by the refresh handler and onOpen, and loading is cancelled on any message, close or
 * error.
 */
package com.example.jsrouter.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.databinding.PointHistoryLayoutBinding
import com.example.jsrouter.exception.LoginException
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.model.PointHistory
import com.example.jsrouter.model.WebViewIntentExtra
import com.example.jsrouter.util.EncryptUtils
import com.example.jsrouter.util.SystemUtils
import com.example.jsrouter.webSocket.MsgType
import com.example.jsrouter.webSocket.WebSocketMessageListen
import com.example.jsrouter.webViewBuyCloseAdTimeUrl
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

class PointHistoryActivity : BaseListenWebSocketActivity(), WebSocketMessageListen {
    private lateinit var binding: PointHistoryLayoutBinding
    /**
     * True while a history request still needs sending. It is cleared only after
     * requestUserPointHistory reports success, so a failed send leaves it set and the next onOpen
     * tries again.
     */
    private var ifFirst = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.point_history_layout)
        // The bound list starts empty, and onMessage later clears and refills this same instance,
        // so the layout sees changes without rebinding.
        binding.items = ObservableArrayList<PointHistory>()
        binding.item = PointHistory("${System.currentTimeMillis()}", true)
        init()
    }

    private fun init() {
        this.bindService(this)
        binding.swipeRefreshLayout.setOnRefreshListener {
            ifFirst = true
            // Calls onOpen directly instead of waiting for a connection event. Because ifFirst was
            // just set, this sends a new request at once.
            onOpen()
            // The swipe spinner stops straight away, and showLoading in onOpen becomes the visible
            // indicator instead.
            binding.swipeRefreshLayout.isRefreshing = false
        }
        binding.buyCloseAdTime.setOnClickListener {
            // Disabled during the launch to block double taps. The finally block re-enables it
            // whether startWebView returns or throws, and onResume enables it again on return.
            binding.buyCloseAdTime.isEnabled = false
            try {
                startWebView(
                    WebViewIntentExtra(
                        SystemUtils.getString(R.string.buy_close_ad_time),
                        webViewBuyCloseAdTimeUrl(),
                        WebViewIntentExtra.WebViewSourceType.BUY_CLOSE_AD_TIME, mutableMapOf(
                            Pair(
                                WebViewIntentExtra.TokenType.LOGIN.key,
                                Application.loginToken

                            )
                        )
                    )
                )
            } catch (e: LoginException) {
                // Any LoginException raised while building or launching the web view ends here
                // with a not-logged-in toast, and nothing is opened.
                SystemUtils.showToastSafe(R.string.webstock_not_login)
            } finally {
                binding.buyCloseAdTime.isEnabled = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.buyCloseAdTime.isEnabled = true
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        // A closed connection cannot deliver the reply, so the loading indicator is dismissed
        // here.
        cancelLoading()
    }

    override fun onOpen() {
        if (ifFirst) {
            // Comparing with true covers both a failed send (false) and an unbound service (a null
            // result from the safe call). Either case shows the error toast and leaves ifFirst
            // set.
            if (webSocketClientService?.requestUserPointHistory() != true)
                SystemUtils.showToastSafe(R.string.error_loading)
            else {
                ifFirst = false
                showLoading()
            }
        } else cancelLoading()
    }

    override fun onMessage(message: JsonObject) {
        try {
            // Only point-history acknowledgements with code 200 and non-null data are handled.
            // Every other message falls through to the cancelLoading call at the end.
            if (message.get("msg")?.asString == MsgType.ACK_USER_POINT_HISTORY.type) {
                if (message.get("code").asInt == 200) {
                    val data = message.get("data")
                    if (!data.isJsonNull) {
                        val userInfo = Application.userInfo()
                        // Decryption needs both the key and the IV. Without either, or when
                        // decodeCBC returns null, the reply is dropped and the current rows stay.
                        if (userInfo != null && userInfo.key != null && userInfo.iv != null) {
                            EncryptUtils.decodeCBC(data.asString, userInfo.key!!, userInfo.iv!!)?.let { decoded ->
                                try {
                                    LogUtil.d("ackUserPointHistory", decoded)
                                    // The decrypted payload is either an object or a bare array
                                    val element = try {
                                        Gson().fromJson(decoded, JsonObject::class.java)
                                    } catch (e: JsonSyntaxException) {
                                        // If the text is neither an object nor an array, this
                                        // second parse throws, and the inner catch prints the
                                        // trace, leaving the views unchanged.
                                        Gson().fromJson(decoded, JsonArray::class.java)
                                    }
                                    if (element.isJsonArray) {
                                        element.asJsonArray?.let {
                                            val list = Gson().fromJson<List<PointHistory>?>(
                                                it,
                                                object : TypeToken<List<PointHistory>>() {}.type
                                            )
                                            // The list is cleared before the new rows are added,
                                            // so each reply replaces the history rather than
                                            // appending to it. A null result from Gson leaves it
                                            // empty. The bound list changes on the UI thread.
                                            this.runOnUiThread {
                                                binding.items?.clear()
                                                if (list != null) {
                                                    binding.items?.addAll(list)
                                                }
                                            }
                                        }
                                    } else if (element.isJsonObject) {
                                        val obj = element.asJsonObject
                                        // A reply object without a list key keeps the current
                                        // rows. Likewise, one without pointDeclare keeps the
                                        // current rule text.
                                        obj.get("list")?.let {
                                            it.asJsonArray?.let {
                                                val list = Gson().fromJson<List<PointHistory>?>(
                                                    it,
                                                    object : TypeToken<List<PointHistory>>() {}.type
                                                )
                                                // onMessage may run off the main thread, so the
                                                // bound list and the rule text are changed on the UI
                                                // thread, as in the array-only branch above.
                                                this.runOnUiThread {
                                                    binding.items?.clear()
                                                    if (list != null) {
                                                        binding.items?.addAll(list)
                                                    }
                                                }
                                            }
                                        }
                                        obj.get("pointDeclare")?.let {
                                            it.asString?.let {
                                                this.runOnUiThread {
                                                    binding.ruleDeclare.text = it
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Failures outside the inner try, such as a missing code field, are logged here so
            // that cancelLoading below still runs.
            LogUtil.e(tr = e)
        }
        cancelLoading()
    }

    override fun onError(ex: Throwable?, code: Int?, reason: String?) {
        cancelLoading()
    }

}
