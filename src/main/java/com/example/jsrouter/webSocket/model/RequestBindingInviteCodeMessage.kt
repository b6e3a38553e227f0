/*
 * Invite code binding request: the payload string and a random id. Unlike the account requests, it
 * sends no login token.
 */
package com.example.jsrouter.webSocket.model

import com.example.jsrouter.webSocket.MsgType
import java.util.UUID

class RequestBindingInviteCodeMessage(content: String): BaseMessage(MsgType.REQ_BINDING_INVITE_CODE.type) {


    val msgId: String

    val content: String

    init {
        msgId = UUID.randomUUID().toString()
        this.content = content
    }

}
