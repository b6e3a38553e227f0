/*
 * Holds a token with its key, iv and type. Validity is judged from the token's own exp and iat
 * claims, measured against when this object was created.
 */
package com.example.jsrouter.model

import com.example.jsrouter.util.EncodeUtils
import com.google.gson.JsonParser

class TokenInfo() {

    /**
     * Creation time in whole seconds; elapsed lifetime is counted from here, not from iat.
     */
    private val createTime: Int = (System.currentTimeMillis() / 1000).toInt()
    var token: String? = null
    var key: String? = null
    var iv: String? = null
    var type: Int? = null

    constructor(token: String, key: String, iv: String, type: Int) : this() {
        this.token = token
        this.key = key
        this.iv = iv
        this.type = type
    }

    fun isValid(): Boolean {
        token?.let { jwt ->
            val firstDot = jwt.indexOf(".")
            val lastDot = jwt.lastIndexOf(".")
            if (lastDot > firstDot) {
                // Takes the segment between the first and last dot, base64-decodes it and parses
                // it as a JSON object; a token with fewer than two dots is invalid.
                val baseContent = jwt.substring(firstDot + 1, lastDot)
                val json = JsonParser.parseString(String(EncodeUtils.base64Decode(baseContent))).asJsonObject
                // Example: if exp minus iat is 3600, the token stays valid up to 3000 s after
                // creation; a missing claim makes it invalid.
                val exp = json.get("exp")?.asInt
                val iat = json.get("iat")?.asInt
                // Seconds since creation, plus a 600 s margin, against the token lifetime, so the
                // token counts as expired 600 s early
                return if (exp != null && iat != null) {
                    (System.currentTimeMillis() / 1000).toInt() - createTime + 600 <= exp - iat
                } else false
            }
        }
        return false
    }

    fun refreshTokenIsValid() = false

    fun isFailure() = !isValid()
}
