package com.example.jsrouter.model

/**
 * Version info with update text, an optional link and a force-update flag, defaulting to version
 * name 1.0 and code 0.
 */
class AppVersion(
    val versionCode: Int = 0,
    val versionName: String = "1.0",
    val updateInfo: String = "",
    val link: String? = null,
    val forceUpdateFlag: Int = 0 // 0: 不强制更新，1: 强制更新
)
