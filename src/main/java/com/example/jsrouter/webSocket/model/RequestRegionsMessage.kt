/*
 * Region list request; each instance gets its own random id and nothing else.
 */
package com.example.jsrouter.webSocket.model

import com.example.jsrouter.webSocket.MsgType
import java.util.UUID

class RequestRegionsMessage(): BaseMessage(MsgType.REQ_REGION_LIST.type) {

    val msgId: String

    init {
        msgId = UUID.randomUUID().toString()
    }
}
