/*
 * Small Android helpers: one reads the resolved data of a theme attribute, and the others give any
 * object, and Java callers, the shared coroutine scope held on Application.
 */
package com.example.jsrouter.util

import android.content.Context
import android.util.TypedValue

import com.example.jsrouter.Application

import kotlinx.coroutines.CoroutineScope

fun Context.resolveAttribute(attrRes: Int): Int {
    val typedValue= TypedValue()
    this.theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}

val Any.applicationScope: CoroutineScope
    get() = Application.coroutineScope

@JvmName("applicationScopeOf")
fun getApplicationScope(any: Any) = any.applicationScope
