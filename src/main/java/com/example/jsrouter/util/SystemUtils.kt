/*
 * Gives app-wide access to the Application context, its resources and the build version, and shows
 * toasts from any thread. Toast work is posted to one main-thread handler, and the last toast
 * shown is kept so the next toast or cancelMyToast can cancel it.
 */
package com.example.jsrouter.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.example.jsrouter.Application
import com.example.jsrouter.BuildConfig

object SystemUtils {
    /**
     * Created on first use and bound to the main looper, whichever thread touches it first.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Read and written only inside posts to mainHandler, so only the main thread touches it.
     */
    private var myToast: Toast? = null

    fun getContext(): Context = Application.get()

    fun getResources(): Resources = getContext().resources

    fun getString(id: Int): String = getContext().getString(id)

    fun getColor(id: Int) = ContextCompat.getColor(getContext(), id)

    /**
     * Throws NullPointerException when the id has no drawable.
     */
    fun getDrawable(id: Int, context: Context): Drawable = ContextCompat.getDrawable(context, id)!!

    fun getAppVersion() = BuildConfig.VERSION_CODE.toLong()

    fun showToastSafe(id: Int) {
        showToastSafe(getString(id))
    }

    fun showLongToastSafe(id: Int) {
        showToastSafe(getString(id), Toast.LENGTH_LONG)
    }

    /**
     * Safe from any thread: the toast is shown on the main thread and replaces the one before.
     */
    fun showToastSafe(text: String, duration: Int = Toast.LENGTH_SHORT) {
        mainHandler.post {
            myToast?.cancel()
            myToast = Toast.makeText(getContext(), text, duration).apply { show() }
        }
    }

    fun cancelMyToast() {
        mainHandler.post {
            myToast?.cancel()
            myToast = null
        }
    }
}
