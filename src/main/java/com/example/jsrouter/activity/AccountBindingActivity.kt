/*
 * Lets the user set up or edit the account name, email and password by sending the change through
 * the WebSocket service, then reacts to the server's reply. onCreate fills a data-bound
 * AccountBindingModel from the stored user info, and init binds the service and wires the button,
 * which checks the form and calls reqInitAccount. A send that returns true shows a loading
 * indicator, and the message, close and error callbacks clear it, so isLoading means a request is
 * in flight. An acknowledgement with code 200 closes the screen; other codes show a toast and
 * leave the form open.
 */
package com.example.jsrouter.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.databinding.AccountBindingLayoutBinding
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.model.AccountBindingModel
import com.example.jsrouter.model.HeadNavigation
import com.example.jsrouter.util.SystemUtils
import com.example.jsrouter.webSocket.MsgType
import com.example.jsrouter.webSocket.WebSocketMessageListen
import com.google.gson.JsonObject

class AccountBindingActivity : BaseListenWebSocketActivity(),
    WebSocketMessageListen {


    /**
     * Two-way bound form; the button reads its loginInfo model back to get what the user typed.
     */
    private lateinit var binding: AccountBindingLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.account_binding_layout)

        binding.headNavigation =
            HeadNavigation(SystemUtils.getString(R.string.modify_account_information))


        // With no stored user, every text field starts blank. isNewUser is true only when
        // initStatus is 0; a missing status counts as 1, so isNewUser is then false.
        binding.loginInfo = Application.userInfo()?.let {
            return@let AccountBindingModel(
                it.name,
                "",
                it.email,
                "",
                "",
                (Application.userInfo()?.initStatus ?: 1) == 0,
                Application.deviceId()
            )
        } ?: AccountBindingModel(
            "",
            "",
            "",
            "",
            "",
            (Application.userInfo()?.initStatus ?: 1) == 0,
            Application.deviceId()
        )


        init()

    }


    private fun init() {
        // The service has to be bound before the button can reach webSocketClientService; if
        // it isn't bound yet, that call gives null and the tap shows request_failed.
        bindService(this)

        binding.bindingButton.setOnClickListener {
            val loginInfo = binding.loginInfo
            if (loginInfo == null) {
                return@setOnClickListener
            }

            // A new user must give a name, a password and a matching confirmation. Nothing here
            // requires an old password.
            if (loginInfo.isNewUser) {

                if (loginInfo.loginName.isNullOrBlank()) {
                    SystemUtils.showToastSafe(
                        SystemUtils.getString(R.string.please_enter_your_account_password),
                        1
                    )
                    return@setOnClickListener
                }


                if (loginInfo.loginPassword.isNullOrBlank()) {
                    SystemUtils.showToastSafe(
                        SystemUtils.getString(R.string.please_enter_your_account_password),
                        1
                    )
                    return@setOnClickListener
                }

                if (loginInfo.loginPassword != loginInfo.loginPassword2) {
                    SystemUtils.showToastSafe(
                        SystemUtils.getString(R.string.entered_passwords_differ),
                        1
                    )
                    return@setOnClickListener
                }


            } else {
                // An existing user always has to give the current password, even when only the
                // name or email changes.
                if (loginInfo.oldPassword.isNullOrBlank()) {
                    SystemUtils.showToastSafe(
                        SystemUtils.getString(R.string.please_enter_your_current_password),
                        1
                    )
                    return@setOnClickListener
                }

                // If the name and email both equal the stored values and no new password is given,
                // nothing would change, so the request is refused before it is sent.
                if ((loginInfo.email == Application.userInfo()?.email && loginInfo.loginName == Application.userInfo()?.name) && (loginInfo.loginPassword.isNullOrBlank())) {
                    SystemUtils.showToastSafe(
                        SystemUtils.getString(R.string.edit_user_info_parameter_error_hint),
                        1
                    )
                    return@setOnClickListener
                }


                // For an existing user the new password is optional; it is compared with the
                // confirmation only when one is entered.
                if (!loginInfo.loginPassword.isNullOrBlank()) {
                    if (loginInfo.loginPassword != loginInfo.loginPassword2) {
                        SystemUtils.showToastSafe(
                            SystemUtils.getString(R.string.entered_passwords_differ),
                            1
                        )
                        return@setOnClickListener
                    }
                }

            }

            // A null service or a false return both end in the request_failed toast. Loading is
            // shown only when the send was accepted, and it waits for a reply.
            if (webSocketClientService?.reqInitAccount(
                    loginInfo.loginName,
                    loginInfo.oldPassword,
                    loginInfo.loginPassword,
                    loginInfo.email
                ) == true
            ) {
                showLoading()
            } else {
                SystemUtils.showToastSafe(
                    SystemUtils.getString(R.string.request_failed),
                    1
                )
            }
        }
    }


    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        // The toast shows only while a request is pending, so closing while idle stays silent.
        if (isLoading()) SystemUtils.showToastSafe(R.string.operation_failure)
        cancelLoading()
    }

    override fun onOpen() {
        cancelLoading()
        SystemUtils.getString(R.string.operation_failure)
    }

    override fun onError(ex: Throwable?, code: Int?, reason: String?) {
        if (isLoading()) SystemUtils.showToastSafe(R.string.operation_failure)
        cancelLoading()
    }

    /**
     * Only ACK_EDIT_ACCOUNT replies are acted on, but any message that gets past the try block
     * still reaches cancelLoading.
     */
    override fun onMessage(message: JsonObject) {

        try {
            val msg = message.get("msg")?.asString

            if (msg == MsgType.ACK_EDIT_ACCOUNT.type) {
                // A missing or non-numeric code throws here; the catch logs it and loading is
                // still cancelled.
                val code = message.get("code").asInt

                when (code) {
                    200 -> {
                        // Returns before cancelLoading, since the screen is closing anyway.
                        finish()
                        return
                    }

                    304 -> {
                        SystemUtils.showLongToastSafe(R.string.account_name_exist)
                    }

                    202, 203 -> {
                        SystemUtils.showLongToastSafe(R.string.parameter_error)
                    }

                    214 -> {
                        SystemUtils.showLongToastSafe(R.string.user_not_exist)
                    }

                    215 -> {
                        SystemUtils.showLongToastSafe(R.string.password_error)
                    }

                    else -> {
                        // Unlisted codes show the server's own message text, or operation_failure
                        // when the reply has none.
                        val errorMessage = message.get("message")?.asString
                            ?: SystemUtils.getString(R.string.operation_failure)
                        SystemUtils.showToastSafe(errorMessage)
                    }
                }
            }
        } catch (e: Throwable) {
            LogUtil.e(tr = e)
        }

        cancelLoading()
    }
}
