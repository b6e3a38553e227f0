/*
 * Device info payload that adds a user name and password for account binding.
 */
package com.example.jsrouter.webSocket.model

class AccountBindingContent (userName: String, passwd: String)
    : BaseDeviceInfoContent() {
    val userName: String
    val passwd: String

    init {
        this.userName = userName
        this.passwd = passwd
    }
}
