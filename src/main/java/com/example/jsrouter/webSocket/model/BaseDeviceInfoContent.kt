/*
 * Base payload that reads device, OS and app version details once, when it is constructed. Gson
 * includes inherited fields, so every subclass serializes these details next to its own fields.
 */
package com.example.jsrouter.webSocket.model

import android.os.Build
import com.example.jsrouter.Application
import com.example.jsrouter.util.DeviceUtils
import com.example.jsrouter.util.SystemUtils

open class BaseDeviceInfoContent : BaseDTO() {

    /**
     * Nothing in this class changes it, so it always serializes as 0.
     */
    var deviceType = 0
        private set

    val deviceId: String = Application.deviceId()


    val manufacturer: String = DeviceUtils.getManufacturer()


    val model: String = DeviceUtils.getModel()


    val sdkInt: Int = Build.VERSION.SDK_INT

    val sdkName: String = Build.VERSION.RELEASE

    val appVersion: Long  = SystemUtils.getAppVersion()

}
