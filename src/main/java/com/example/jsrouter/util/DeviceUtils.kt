/*
 * Reads the device maker and model from android.os.Build.
 */
package com.example.jsrouter.util

import android.os.Build

object DeviceUtils {
    fun getManufacturer(): String = Build.MANUFACTURER

    fun getModel(): String = Build.MODEL
}
