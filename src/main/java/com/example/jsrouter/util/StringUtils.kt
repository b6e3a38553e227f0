/*
 * Formats with String.format in the default locale; too few arguments throw.
 */
package com.example.jsrouter.util

object StringUtils {
    fun createMessage(format: String, vararg any: Any?): String = String.format(format, *any)
}
