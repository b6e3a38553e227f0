/*
 * Login message that combines caller-supplied credentials and device identity with OS and app
 * version values read at construction. It extends BaseMessage and collects these values itself,
 * and it takes deviceId from the caller instead of from the application.
 */
package com.example.jsrouter.webSocket.model

import android.os.Build
import com.example.jsrouter.util.SystemUtils
import com.example.jsrouter.webSocket.MsgType
import java.util.UUID

class RequestLoginMessage(loginToken: String?, userId: String?, deviceId: String, manufacturer: String? = null,
                          model: String? = null, refreshToken: String? = null)
    : BaseMessage(MsgType.LOGIN.type) {
    val msgId: String
    val loginToken: String?
    val userId: String?
    val deviceId: String
    val manufacturer: String?
    val model: String?


    var deviceType = 0
        /**
         * This class never changes it, so it stays 0, as in the device info payloads.
         */
        private set

    val sdkInt: Int

    val sdkName: String

    /**
     * see [RequestRefreshTokenMessage]
     */
    val refreshToken: String?

    val appVersion: Long

    init {
        msgId = UUID.randomUUID().toString()
        this.loginToken = loginToken
        this.userId = userId
        this.deviceId = deviceId
        this.manufacturer = manufacturer
        this.model = model
        sdkInt = Build.VERSION.SDK_INT
        sdkName = Build.VERSION.RELEASE

        appVersion = SystemUtils.getAppVersion()
        // Gson leaves any null token, id or device string out of the JSON.
        this.refreshToken = refreshToken
    }


}
