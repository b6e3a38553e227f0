/*
 * Device info payload with optional account fields. Gson leaves out any field that is null, so a
 * null argument is simply absent from the JSON.
 */
package com.example.jsrouter.webSocket.model

class InitAccountContent(userName: String?, oldPasswd: String?, passwd: String?, email: String?)
    : BaseDeviceInfoContent(){
    val userName: String?
    val oldPasswd: String?
    val passwd: String?
    val email: String?

    init {
        this.userName = userName
        this.oldPasswd = oldPasswd
        this.passwd = passwd
        this.email = email
    }
}
