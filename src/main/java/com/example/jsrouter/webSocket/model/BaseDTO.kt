/*
 * Serializes the whole instance to JSON with Gson, inherited fields included.
 */
package com.example.jsrouter.webSocket.model

import com.google.gson.Gson

abstract class BaseDTO {
    fun toJson(): String {
        return Gson().toJson(this)
    }
}
