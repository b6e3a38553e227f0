/*
 * Notice list request that carries only its type, its version and a random id.
 */
package com.example.jsrouter.webSocket.model

import com.example.jsrouter.webSocket.MsgType
import java.util.UUID

class RequestNoticesMessage(): BaseMessage(MsgType.REQ_NOTICE_LIST.type) {

    val msgId: String = UUID.randomUUID().toString()

}
