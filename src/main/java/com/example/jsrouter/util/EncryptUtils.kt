package com.example.jsrouter.util

import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding with the user's key and iv (16 characters each); the ciphertext travels as
 * standard Base64 text without line breaks.
 */
object EncryptUtils {
    private fun cipher(mode: Int, key: String, iv: String): Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        // The UTF-8 key must be 16, 24 or 32 bytes and the iv 16, or init throws.
        init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
    }

    /**
     * Not caught here: a bad key or iv throws to the caller.
     */
    fun encodeCBC(content: String, key: String, iv: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    /**
     * Null when the text is not Base64, the key or iv does not fit, or the data does not decrypt.
     */
    fun decodeCBC(content: String, key: String, iv: String): String? = try {
        // DEFAULT decoding also accepts line breaks in the text.
        String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(content, Base64.DEFAULT)), Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }
}
