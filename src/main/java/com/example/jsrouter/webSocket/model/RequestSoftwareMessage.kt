/*
 * Software version request with a random id and a type field that this class keeps at 0.
 */
package com.example.jsrouter.webSocket.model

import com.example.jsrouter.webSocket.MsgType
import java.util.UUID

class RequestSoftwareMessage: BaseMessage(MsgType.REQ_SOFTWARE_VERSION.type) {

    var type: Int = 0
        private set


    val msgId: String = UUID.randomUUID().toString()
}
