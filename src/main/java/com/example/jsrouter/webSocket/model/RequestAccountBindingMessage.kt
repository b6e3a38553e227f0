/*
 * Sends a binding payload string under REQ_CUT_ACCOUNT, with a random id and the current login
 * token.
 */
package com.example.jsrouter.webSocket.model

import com.example.jsrouter.Application
import com.example.jsrouter.webSocket.MsgType
import java.util.UUID

/**
 * 请求 绑定账号
 */
class RequestAccountBindingMessage(content: String): BaseMessage(MsgType.REQ_CUT_ACCOUNT.type) {

    val content: String
    val msgId: String
    val token: String?

    init {
        this.content = content
        msgId = UUID.randomUUID().toString()

        // This is null when userInfo() returns null, and Gson then omits the field.
        token = Application.userInfo()?.loginToken
    }

}
