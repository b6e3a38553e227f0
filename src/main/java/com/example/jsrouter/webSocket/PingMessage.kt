package com.example.jsrouter.webSocket

import com.example.jsrouter.webSocket.model.BaseMessage

/**
 * 保持长链接
 */
class PingMessage : BaseMessage(MsgType.PING.type)
