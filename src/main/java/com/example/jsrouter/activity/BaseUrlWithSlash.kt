/*
 * Supplies the base URL with a trailing slash added, unless currentVersion is 0 or the URL already
 * ends in one.
 */
package com.example.jsrouter.activity

import com.example.jsrouter.baseUrl

/**
 * 拼装末尾是'/'的base url
 */
class BaseUrlWithSlash(private val currentVersion: Int): () -> String {
    override fun invoke(): String {
        return baseUrl().let { url ->
            if (currentVersion == 0 || url.endsWith("/")) url
            else "$url/"
        }
    }
}
