/*
 * Token request for the client_credentials grant. toString joins the fields as key=value pairs
 * separated by &.
 */
package com.example.jsrouter.network.entity

class TokenRequestEntity(
    var client_id: String,
    var client_secret: String,
    var grant_type: String = "client_credentials"
) : BaseRequestEntity() {
    /**
     * For example, client_id a and client_secret b give
     * client_id=a&client_secret=b&grant_type=client_credentials.
     */
    override fun toString(): String {
        return createMessage("client_id=%s&client_secret=%s&grant_type=%s", client_id, client_secret, grant_type)
    }
}
