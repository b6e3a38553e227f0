/*
 * Declares a three-valued enum: CLOSE, ENABLED and DETOUR.
 */
package com.example.jsrouter.activity

enum class Type { CLOSE, ENABLED, DETOUR }
