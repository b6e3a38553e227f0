/*
 * Common header for socket messages: a type string and a version that defaults to 1.
 */
package com.example.jsrouter.webSocket.model

abstract class BaseMessage(msg: String, version: Int =  1): BaseDTO() {

    val msg : String

    var version: Int


    init {
        this.msg = msg
        this.version = version
    }
}
