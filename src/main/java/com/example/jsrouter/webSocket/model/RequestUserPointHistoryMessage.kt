/*
 * Point history request whose only field of its own is a random id generated for each instance.
 */
package com.example.jsrouter.webSocket.model

import com.example.jsrouter.webSocket.MsgType
import java.util.UUID

/**
 * 请求 积分 历史
 */
class RequestUserPointHistoryMessage(): BaseMessage(MsgType.REQ_USER_POINT_HISTORY.type) {


    val msgId: String = UUID.randomUUID().toString()

}
