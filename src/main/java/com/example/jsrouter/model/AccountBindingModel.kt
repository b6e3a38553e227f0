package com.example.jsrouter.model

/**
 * Holds a mutable login name, old and new passwords and email, plus a fixed new-user flag and
 * device id.
 */
class AccountBindingModel(
    var loginName: String?,
    var oldPassword: String?,
    var email: String?,
    var loginPassword: String?,
    var loginPassword2: String?,
    val isNewUser: Boolean,
    val deviceId: String
)
