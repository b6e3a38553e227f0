/*
 * Screen for binding another account over the app's WebSocket connection. The button sends the
 * entered name and password through webSocketClientService and shows a loading state only if the
 * request was accepted. The reply arrives in onMessage as an ACK_CUT_ACCOUNT message. On code 200
 * the payload is decrypted with the current user's key and iv, parsed into a UserInfo and passed
 * to the service, after which the screen may open device authorization and then closes. Other
 * codes map to specific error toasts, and connection close or error messages are shown only while
 * a request is pending.
 */
package com.example.jsrouter.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.databinding.AccountSwitchLayoutBinding
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.model.AccountSwitchModel
import com.example.jsrouter.model.HeadNavigation
import com.example.jsrouter.model.UserInfo
import com.example.jsrouter.model.WebViewIntentExtra
import com.example.jsrouter.util.DialogUtils
import com.example.jsrouter.util.EncryptUtils
import com.example.jsrouter.util.SystemUtils
import com.example.jsrouter.webSocket.MsgType
import com.example.jsrouter.webSocket.WebSocketMessageListen
import com.example.jsrouter.webViewBuyDeviceAuthorizationUrl
import com.google.gson.Gson
import com.google.gson.JsonObject

class SwitchAccountActivity : BaseListenWebSocketActivity(), WebSocketMessageListen {


    private lateinit var binding: AccountSwitchLayoutBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.account_switch_layout)

        binding.headNavigation = HeadNavigation(SystemUtils.getString(R.string.account_binding))
        // The button reads the name and password back from this model, so it starts out empty.
        binding.loginInfo = AccountSwitchModel("", "")

        init()
    }


    private fun init() {

        bindService(this)

        binding.bindingButton.setOnClickListener {
            val loginInfo = binding.loginInfo ?: return@setOnClickListener

            // Both fields must be non-blank; otherwise only the toast below is shown.
            if (!loginInfo.loginName.isNullOrBlank() && !loginInfo.loginPassword.isNullOrBlank()) {
                // When no service is available, reqFlag is false. No loading is shown and no toast
                // is shown either.
                val reqFlag: Boolean = webSocketClientService?.reqAccountBinding(
                    loginInfo.loginName!!, loginInfo.loginPassword!!
                ) ?: false


                // Loading marks a pending request. onClose and onError check it to decide whether
                // to report failure.
                if (reqFlag) {
                    showLoading()
                }
                return@setOnClickListener
            }

            SystemUtils.showToastSafe(SystemUtils.getString(R.string.please_enter_your_account_password))
        }

        //如果未切换过账号提示需要切换账号
        val userInfo = Application.userInfo()
        // A null userInfo compares unequal to 0, so the hint dialog appears only for a present
        // user whose initStatus is 0.
        if (userInfo?.initStatus == 0) {
            DialogUtils.showHintDialog(
                this, SystemUtils.getString(R.string.toggle_warning)
            )
        }
    }


    /**
     * Any connection change ends the pending request, so the loading indicator is cleared; a close
     * or an error while it stands tells the user the switch failed.
     */
    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        if (isLoading()) SystemUtils.showToastSafe(R.string.account_switching_failed)
        cancelLoading()
    }

    /**
     * A reopened connection clears any pending loading state without a failure toast.
     */
    override fun onOpen() {
        cancelLoading()

        SystemUtils.getString(
            R.string.account_switching_failed
        )
    }


    override fun onMessage(message: JsonObject) {
        try {
            // Messages of any other type are ignored here, but cancelLoading at the end still runs
            // for every message.
            if (message.get("msg")?.asString == MsgType.ACK_CUT_ACCOUNT.type) {
                // A missing code throws. The outer catch logs the error and loading is still
                // cancelled.
                val code = message.get("code")!!.asInt
                when (code) {
                    200 -> {
                        val data = message.get("data")
                        // An absent data field throws when checked and ends in the outer catch. An
                        // explicit JSON null is skipped silently.
                        if (!data.isJsonNull) {
                            val userInfo = Application.userInfo()
                            // Without a stored key and iv the payload cannot be decrypted, so a
                            // 200 reply then only clears loading.
                            if (userInfo != null && userInfo.key != null && userInfo.iv != null) {
                                val decoded = EncryptUtils.decodeCBC(
                                    data.asString,
                                    userInfo.key!!,
                                    userInfo.iv!!
                                )

                                if (decoded != null) {
                                    try {
                                        val newUserInfo: UserInfo = Gson().fromJson(decoded, UserInfo::class.java)
                                        // The new user info goes to the service before any
                                        // navigation, and the authorization page reads
                                        // Application.loginToken after this call.
                                        webSocketClientService?.initUserInfo(newUserInfo)

                                        //如果未进行过授权，则前往设备授权
                                        if (newUserInfo.deviceBindingFlag == 0) {
                                            startWebView(
                                                WebViewIntentExtra(
                                                    SystemUtils.getString(R.string.buy_device_authorization),
                                                    webViewBuyDeviceAuthorizationUrl(),
                                                    WebViewIntentExtra.WebViewSourceType.BUY_DEVICE_AUTHORIZATION,
                                                    mutableMapOf(
                                                        Pair(
                                                            WebViewIntentExtra.TokenType.LOGIN.key,
                                                            Application.loginToken
                                                        )
                                                    )
                                                )
                                            )
                                        }

                                        // Returning here skips the trailing cancelLoading, since
                                        // the activity is finishing anyway.
                                        finish()
                                        return
                                    } catch (e: Throwable) {
                                        SystemUtils.showLongToastSafe(R.string.account_switching_failed)
                                    }
                                } else {
                                    SystemUtils.showLongToastSafe(R.string.account_switching_failed)
                                }
                            }
                        }
                    }

                    // 202 and 203 share one message. Any code without its own branch gets the
                    // generic failure toast.
                    202, 203 -> {
                        SystemUtils.showLongToastSafe(R.string.parameter_error)
                    }

                    214 -> {
                        SystemUtils.showLongToastSafe(R.string.user_not_exist)
                    }

                    215 -> {
                        SystemUtils.showLongToastSafe(R.string.account_password_error)
                    }
                    228 -> {
                        SystemUtils.showLongToastSafe(R.string.account_bindings_limit_error)
                    }
                    else -> SystemUtils.showLongToastSafe(R.string.account_switching_failed)
                }
            }
        } catch (e: Throwable) {
            LogUtil.e(tr = e)
        }

        cancelLoading()
    }


    override fun onError(ex: Throwable?, code: Int?, reason: String?) {
        if (isLoading()) SystemUtils.showToastSafe(R.string.account_switching_failed)
        cancelLoading()
    }


}
