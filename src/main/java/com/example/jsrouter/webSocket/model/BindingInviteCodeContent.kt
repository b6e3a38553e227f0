/*
 * Payload holding only an invite code, without the device details that the other payloads carry.
 */
package com.example.jsrouter.webSocket.model

class BindingInviteCodeContent(code: String): BaseDTO() {
    val code: String

    init {
        this.code = code
    }
}
