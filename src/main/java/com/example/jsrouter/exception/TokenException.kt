/*
 * Exception whose message can be overridden and defaults to an empty string.
 */
package com.example.jsrouter.exception

class TokenException (override val message: String = "") : Exception()
