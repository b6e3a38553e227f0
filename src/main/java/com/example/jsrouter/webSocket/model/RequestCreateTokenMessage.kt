/*
 * Token creation request that holds nothing beyond its type, its version and a freshly generated
 * id.
 */
package com.example.jsrouter.webSocket.model

import com.example.jsrouter.webSocket.MsgType
import java.util.UUID

class RequestCreateTokenMessage(): BaseMessage(MsgType.REQ_CREATE_TOKEN.type) {

    val msgId: String

    init {
        msgId = UUID.randomUUID().toString()
    }

}
