/*
 * Response body whose optional data holds a token string and a refresh token string.
 */
package com.example.jsrouter.network.entity

class RefreshLoginResponseEntity(
    var data: Token? = null
) : BaseResponseEntity() {
    class Token(val token: String, val refreshToken: String)
}
