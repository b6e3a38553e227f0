package com.example.jsrouter.webSocket

import com.example.jsrouter.webSocket.model.BaseMessage

/**
 * 获取用户信息
 */
class GetUserInfoMessage(val msgId: String = System.currentTimeMillis().toString()) :
    BaseMessage(MsgType.USER_INFO.type)
