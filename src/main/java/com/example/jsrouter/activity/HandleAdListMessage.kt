/*
 * Passes an ad list JSON array straight to MainActivity.initAdData.
 */
package com.example.jsrouter.activity

import com.google.gson.JsonArray

fun MainActivity.handleAdListMessage(json: JsonArray) {
    initAdData(json)
}
