package com.example.jsrouter.util

import android.util.Base64

/**
 * Mapping + and / to - and _ lets one URL_SAFE decode read both alphabets.
 */
object EncodeUtils {
    /**
     * Takes the standard or the URL-safe alphabet, with or without padding (JWT parts have none);
     * throws IllegalArgumentException on other text.
     */
    fun base64Decode(input: String): ByteArray = Base64.decode(input.replace('+', '-').replace('/', '_'), Base64.URL_SAFE)
}
