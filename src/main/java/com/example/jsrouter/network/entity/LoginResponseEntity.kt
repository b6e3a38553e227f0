/*
 * Response body whose optional data holds the user info returned by login.
 */
package com.example.jsrouter.network.entity

import com.example.jsrouter.model.UserInfo

class LoginResponseEntity(
    var data: UserInfo? = null
) : BaseResponseEntity()
