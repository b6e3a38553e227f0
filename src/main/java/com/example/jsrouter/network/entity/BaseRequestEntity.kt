/*
 * Base class for request bodies that gives subclasses message formatting and Gson serialization of
 * their own fields.
 */
package com.example.jsrouter.network.entity

import com.google.gson.Gson

abstract class BaseRequestEntity {
    fun createMessage(message: String, vararg args: Any?): String {
        // With no args the message is returned as is, so % signs are not treated as format codes.
        return if (args.isEmpty()) message else String.format(message, *args)
    }

    fun toJson(): String {
        return Gson().toJson(this)
    }
}
