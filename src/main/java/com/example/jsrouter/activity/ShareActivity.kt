/*
 * Shows the user's sharing screen. From it the user can share an invitation text, copy their id as
 * an invitation code, or enter someone else's code to bind to. Entering a code goes through a
 * reused input dialog. When that dialog is dismissed, a bind request is sent over the web socket
 * service and a loading indicator is shown. The socket callbacks then clear the loading indicator
 * and refresh the bound user after an acknowledgement.
 */
package com.example.jsrouter.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.databinding.MyShareLayoutBinding
import com.example.jsrouter.exception.LoginException
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.model.UserInfo
import com.example.jsrouter.util.DialogUtils
import com.example.jsrouter.util.SystemUtils
import com.example.jsrouter.webSocket.MsgType
import com.example.jsrouter.webSocket.WebSocketMessageListen
import com.google.gson.JsonObject

class ShareActivity : BaseListenWebSocketActivity(), WebSocketMessageListen {

    /**
     * Nullable because it is assigned only in onCreate.
     */
    private var binding: MyShareLayoutBinding? = null
    /**
     * The dialog is cached, so later taps show the same dialog again and its dismiss listener is
     * attached only once.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * The last code that was submitted. A successful acknowledgement stores it as the user's
     * referrerId.
     */
    private var code: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.my_share_layout)
        // userInfo can throw LoginException. That case is swallowed, so the screen still opens,
        // just without a user bound.
        try {
            Application.userInfo()?.let {
                binding?.user = it
            }
        }catch (e: LoginException){
        }
        // Passes this activity, which implements WebSocketMessageListen, to bindService.
        this.bindService(this)
    }

    fun shareTo(view: View) {
        Application.userInfo()?.apply {
            // This return leaves shareTo after sharing. The not-logged-in toast is therefore
            // reached only when the user info or its id is null.
            id?.apply {
                shareText(
                    String.format(
                        SystemUtils.getString(R.string.share_vpn_to_friend),
                        UserInfo.getWebDomain(Application.userInfo()),
                        id
                    )
                )
                return
            }

        }
        SystemUtils.showLongToastSafe(R.string.not_login)
    }

    fun copyCode(view: View) {
        // Any failure, including one from userInfo or the clipboard, ends in the operation failure
        // toast instead of propagating.
        try {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText(
                    SystemUtils.getString(R.string.invitation_code),
                    Application.userInfo()?.id
                )
            )
            SystemUtils.showToastSafe(R.string.copy_success)
        } catch (e: Throwable) {
            SystemUtils.showToastSafe(R.string.operation_failure)
        }
    }


    // 输入邀请码绑定
    fun inputCode(view: View) {
        alertDialog?.let {
            if (!it.isShowing) {
                it.show()
            }

            return
        }
        val dialog = DialogUtils.showInputCodeDialog(this) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialog = dialog

        // The code is read on every dismissal, whatever closes the dialog. Missing or blank text
        // sends nothing.
        alertDialog?.setOnDismissListener {
            alertDialog?.let { codeDialog ->
                codeDialog.findViewById<EditText>(R.id.code)?.let {
                    val code = it.text?.toString()
                    if (code?.isNullOrBlank() != false) {
                        return@setOnDismissListener
                    }

                    this.code = code
                    // The loading indicator is shown only when the request reports that it was
                    // sent. onMessage, onClose and onError clear it.
                    webSocketClientService?.let { clientService ->
                        if (clientService.reqBindingInviteCode(code)) {
                            this.showLoading()
                        }
                    }
                }
            }
        }
    }

    override fun onOpen() {
        cancelLoading()
        SystemUtils.getString(R.string.binding_fail)
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        // The failure toast appears only while loading, that is, while a bind request is still
        // waiting for its reply.
        if (isLoading()) SystemUtils.showToastSafe(R.string.binding_fail)
        cancelLoading()
    }

    override fun onError(ex: Throwable?, code: Int?, reason: String?) {
        if (isLoading()) SystemUtils.showToastSafe(R.string.binding_fail)
        cancelLoading()
    }

    override fun onMessage(message: JsonObject) {

        try {

            val type = message.get("msg")?.asString
            when (type) {
                MsgType.ACK_BINDING_INVITE_CODE.type -> {
                    // A missing code field throws here. The catch below logs the error, and
                    // loading is still cleared.
                    when (message.get("code").asInt) {
                        200 -> {
                            // On success, the stored code becomes referrerId on the current user
                            // info, and the binding is refreshed through runOnUiThread.
                            Application.userInfo()?.apply {
                                referrerId = this@ShareActivity.code
                                runOnUiThread{
                                    binding?.user = this
                                }
                            }
                        }

                        202, 203 -> {
                            SystemUtils.showLongToastSafe(R.string.parameter_error)
                        }

                        else -> {
                            SystemUtils.showLongToastSafe(R.string.binding_fail)
                        }
                    }
                }

                MsgType.ACK_USER_INFO.type -> {
                    Application.userInfo()?.apply {
                        runOnUiThread{
                            binding?.user = this
                        }
                    }

                }
            }

        } catch (e: Throwable) {
            LogUtil.e(tr = e)
        }

        // This runs after every message, whatever its type, and also after a caught exception.
        cancelLoading()
    }

    fun toPointHistoryActivity(view: View){
        startActivity(Intent(this,PointHistoryActivity::class.java))
    }



}
