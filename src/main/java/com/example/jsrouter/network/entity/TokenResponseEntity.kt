/*
 * Response body whose optional data carries token information with the base status fields.
 */
package com.example.jsrouter.network.entity

import com.example.jsrouter.model.TokenInfo

class TokenResponseEntity(
    var data: TokenInfo? = null
) : BaseResponseEntity()
