/*
 * Pairs an API path with the HTTP method string taken from MethodType, and prints both as (path,
 * method).
 */
package com.example.jsrouter.network.entity

import java.io.Serializable

open class ApiPathModel(methodType: MethodType, val path: String) : Serializable {
    val method = methodType.method

    override fun toString(): String {
        return "($path, $method)"
    }

    enum class MethodType(val method: String) {
        GET("GET"),
        POST("POST");

        companion object {
            /**
             * The match is exact and case-sensitive, so "post" returns false.
             */
            fun isPost(method: String): Boolean {
                return POST.method == method
            }
        }
    }
}
