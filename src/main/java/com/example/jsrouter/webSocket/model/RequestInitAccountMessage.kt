/*
 * Account edit request sent as REQ_EDIT_ACCOUNT: a payload string, a random id and the current
 * login token. The token is null, and so omitted, when no user info exists.
 */
package com.example.jsrouter.webSocket.model

import com.example.jsrouter.Application
import com.example.jsrouter.webSocket.MsgType
import java.util.UUID

class RequestInitAccountMessage(content: String): BaseMessage(MsgType.REQ_EDIT_ACCOUNT.type) {


    val msgId: String

    val token: String?

    val content: String

    init {
        msgId = UUID.randomUUID().toString()
        token = Application.userInfo()?.loginToken
        this.content = content
    }

}
