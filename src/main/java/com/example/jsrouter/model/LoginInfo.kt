/*
 * Carries login credentials and a device id; toString renders them, with deviceType 0, as JSON.
 */
package com.example.jsrouter.model

import com.google.gson.Gson

class LoginInfo(
        var loginName: String?,
        var loginPassword: String?,
        var deviceId: String) {
    val deviceType: Int = 0

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
