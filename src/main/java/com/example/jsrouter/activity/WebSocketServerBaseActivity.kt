/*
 * Reacts to JSON messages pushed over the WebSocket for every activity that extends this class. A
 * message whose code is 203 starts a check of the stored user: with no stored user, a refresh
 * token that is no longer valid, or any Throwable during the check, the user is sent to the login
 * screen. Subclasses must supply sendLoginMessage.
 */
package com.example.jsrouter.activity

import com.example.jsrouter.Application
import com.example.jsrouter.exception.LoginException
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.webSocket.WebSocketMessageListen
import com.google.gson.JsonElement
import com.google.gson.JsonObject

abstract class WebSocketServerBaseActivity : BaseActivity() , WebSocketMessageListen {

    @Throws(LoginException::class)
    override fun onMessage(message: JsonObject) {
        LogUtil.d(message = "WebSocketServerBaseActivity.onMessage  $message")
        val code:JsonElement? = message.get("code")

        code?.let {
            try {

                // asInt throws UnsupportedOperationException when code is JSON null, an array or
                // an object. That case is logged together with the whole message and otherwise
                // ignored.
                if (code.asInt == 203) {//再次登录
                    //再次登录
                    try {
                        val userInfo = Application.userInfo()
                        LogUtil.d(message = "WebSocketServerBaseActivity.onMessage  userInfo=${userInfo!=null}  refreshTokenIsValid=${userInfo?.refreshTokenIsValid()}")
                        if(userInfo==null || !userInfo.refreshTokenIsValid()){
                            toLoginActivity()
                        }
                    }catch (ignored:Throwable){
                        toLoginActivity()
                    }

                }
            }catch(ex:UnsupportedOperationException){
                LogUtil.e(message = "There is an error in parsing the long connection message>>>>>$message", tr = ex)
            }


        }

    }

    /**
     * 本页面可以接收到WebSocket的消息，此方法是在WebSocket连接建立之后，向服务器发送一条登陆的消息，告诉服务器，
     * 让服务器知道当前用户在线了
     */
    abstract fun sendLoginMessage()

}
