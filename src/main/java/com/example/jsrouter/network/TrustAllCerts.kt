/*
 * Delegates every client and server certificate check, and the accepted issuer list, to the
 * platform's default X509 trust manager.
 */
package com.example.jsrouter.network

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * 此類別會使 okhttp 客戶端以系統預設的信任憑證驗證 ssl 憑證
 */
class TrustAllCerts : X509TrustManager {
    /**
     * Built on first use. Calling init with a null KeyStore loads the system default trust store,
     * and first() throws if the factory yields no X509TrustManager.
     */
    private val platformTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        platformTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        platformTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = platformTrustManager.acceptedIssuers
}
