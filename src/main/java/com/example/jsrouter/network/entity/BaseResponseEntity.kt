/*
 * Common response fields, where success means code is 200, which is also the default.
 */
package com.example.jsrouter.network.entity

abstract class BaseResponseEntity(
    val code: Int = 200,
    var errorMsg: String? = null
) {
    val isSuccess: Boolean
        get() = code == 200
}
