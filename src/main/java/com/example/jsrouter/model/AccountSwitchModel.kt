package com.example.jsrouter.model

/**
 * Holds a mutable login name and password pair.
 */
class AccountSwitchModel(
    var loginName: String?,
    var loginPassword: String?
)
