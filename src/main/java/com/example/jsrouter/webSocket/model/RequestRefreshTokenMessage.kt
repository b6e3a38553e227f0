/*
 * Unlike most requests here, it takes its id from the caller instead of generating one.
 */
package com.example.jsrouter.webSocket.model

import com.example.jsrouter.webSocket.MsgType

/**
 * 请求刷新 登录token
 */
class RequestRefreshTokenMessage(msgId: String, refreshToken: String)
    : BaseMessage(MsgType.REFRESH_TOKEN.type) {

    val msgId: String = msgId

    val refreshToken: String = refreshToken
}
