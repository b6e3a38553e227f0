/*
 * Builds TLS socket factories for HTTPS clients. One uses the platform's default key and trust
 * managers. Another trusts only the supplied certificates and can present a client key.
 * getKeyManagers turns a BKS keystore into key managers that can be passed to getSSLSocketFactory.
 * Failures are printed or ignored and come back as null.
 */
package com.example.jsrouter.util

import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * SSL 证书相关的工具类
 */
object SSLUtil {
    /**
     * 创建 SSLSocketFactory，服务器证书按系统默认的方式校验
     * @return 使用系统默认信任证书的 SSLSocketFactory，失败时为 null
     */
    val sSLSocketFactory: SSLSocketFactory?
        get() = createSSLSocketFactory()

    /**
     * Runs again on every read of sSLSocketFactory, so each access builds a new context and
     * factory.
     */
    fun createSSLSocketFactory(): SSLSocketFactory? {
        var ssfFactory: SSLSocketFactory? = null
        try {
            val sc = SSLContext.getInstance("TLS")
            // Null key and trust managers make init fall back to the installed defaults.
            sc.init(null, null, SecureRandom())
            ssfFactory = sc.socketFactory
        } catch (ignored: Exception) {
        }
        // Stays null if getInstance or init threw, since that exception is swallowed.
        return ssfFactory
    }

    /**
     * https验证
     *
     * @param keyManagers 客户端私钥
     * @param certificates 服务器提供的证书
     * @return 只信任给定证书的 SSLSocketFactory，失败时为 null
     */
    fun getSSLSocketFactory(
            keyManagers: Array<KeyManager>?,
            vararg certificates: InputStream
    ): SSLSocketFactory? {
        try {
            val cerFactory = CertificateFactory.getInstance("X.509")
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with null creates an empty in-memory store that will hold only the given
            // certificates.
            keyStore.load(null)
            var index = 0
            for (stream in certificates) {
                // Aliases are the stream positions "0", "1", and so on, so entries never overwrite
                // each other. A stream that does not parse as a certificate throws, and the method
                // returns null.
                keyStore.setCertificateEntry(index++.toString(), cerFactory.generateCertificate(stream))
                try {
                    // Each stream is closed here once read, and close errors are ignored.
                    stream.close()
                } catch (ignored: IOException) { }
            }
            val sslContext = SSLContext.getInstance("TLS")
            val trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Trust managers built from this store accept only chains that lead to the loaded
            // certificates, not to the system roots.
            trustManagerFactory.init(keyStore)

            // When keyManagers is null, no client certificate is offered.
            sslContext.init(keyManagers, trustManagerFactory.trustManagers, SecureRandom())
            return sslContext.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取 KeyManager
     *
     * @param bks          bks秘钥库
     * @param keystorePass bks秘钥库密码
     * @return KeyManager 数组，失败时为 null
     */
    fun getKeyManagers(bks: InputStream?, keystorePass: String): Array<KeyManager?>? {
        try {
            val clientKeyStore = KeyStore.getInstance("BKS")
            // The same password opens the store here and unlocks its private keys below.
            clientKeyStore.load(bks, keystorePass.toCharArray())
            val keyManagerFactory = KeyManagerFactory
                    .getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keyManagerFactory.init(clientKeyStore, keystorePass.toCharArray())
            return keyManagerFactory.keyManagers
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: UnrecoverableKeyException) {
            e.printStackTrace()
        } catch (e: CertificateException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 用于绕过验证
     */
    class TrustAllManager : X509TrustManager {
        override fun checkClientTrusted(
                x509Certificates: Array<X509Certificate?>,
                authType: String
        ) {
        }

        override fun checkServerTrusted(
                x509Certificates: Array<X509Certificate?>,
                authType: String
        ) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }
}
