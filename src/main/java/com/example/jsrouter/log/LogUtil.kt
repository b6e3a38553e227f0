package com.example.jsrouter.log

import android.util.Log

/**
 * Wraps android.util.Log behind a single printLog switch, with a default tag and optional format
 * arguments. While printLog is false, every call returns without logging anything.
 */
object LogUtil {

    private const val TAG = "JsRouter-log"
    private val printLog: Boolean = false

    fun d(tag: String = TAG, message: String = "", tr: Throwable? = null) {
        if (printLog) {
            if (tr != null) {
                Log.d(tag, message, tr)
            } else {
                Log.d(tag, message)
            }
        }
    }

    fun i(tag: String = TAG, message: String = "", tr: Throwable? = null, vararg msgs: Any?) {
        if (printLog) {
            var messageTemp = message
            // The message goes through String.format only when extra arguments are given. A
            // message with a percent sign and no arguments is therefore logged as it is.
            if (msgs.isNotEmpty()) {
                messageTemp = String.format(messageTemp, *msgs)
            }
            Log.i(tag, messageTemp, tr)
        }
    }

    fun e(tag: String = TAG, message: String = "", tr: Throwable? = null, vararg msgs: Any?) {
        if (printLog) {
            var messageTemp = message
            if (msgs.isNotEmpty()) {
                messageTemp = String.format(messageTemp, *msgs)
            }
            Log.e(tag, messageTemp, tr)
        }
    }

}
