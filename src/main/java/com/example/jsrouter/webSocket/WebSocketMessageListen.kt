/*
 * Lists the callbacks for websocket events, each with an empty default body so implementers
 * override only the ones they need. onMessage is overloaded for raw text, a JsonObject and a
 * region list.
 */
package com.example.jsrouter.webSocket

import com.example.jsrouter.exception.LoginException
import com.example.jsrouter.model.Region
import com.google.gson.JsonObject

interface WebSocketMessageListen {
    /**
     * 成功的回调
     */
    fun onOpen() {}
    fun onLog(log: String) {}
    fun onError(ex: Throwable?, code: Int?, reason: String?) {}
    fun onClose(code: Int, reason: String?, remote: Boolean){}
    fun onMessage(message: String){}

    /**
     * Lets the JsonObject handler signal a LoginException, shown to Java callers as a checked
     * exception.
     */
    @Throws(LoginException::class)
    fun onMessage(message: JsonObject){}
    fun onMoreRetryConnectError(){}
    fun onMessage(region: List<Region>?){}
}
