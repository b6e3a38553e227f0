/*
 * Builds and caches the OkHttp clients and sends JSON API requests that fall back across the
 * alternate server addresses in Application.ips. runAsync can first renew the login token when the
 * stored access token is no longer valid. It then sends the real request to the base address and,
 * if that fails, walks the same address list. Entries that answer get important() and entries that
 * return an error status get minus(). An answering fallback becomes currentUrl and is saved. Two
 * download helpers wrap the response body in DownloadResponseBody through a network interceptor:
 * one runs asynchronously with a callback, and one blocks and writes into an "ad" folder.
 */
package com.example.jsrouter.network

import com.example.jsrouter.Application
import com.example.jsrouter.apiRefreshLoginTokenPath
import com.example.jsrouter.baseUrl
import com.example.jsrouter.currentUrl
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.network.entity.ApiPathModel
import com.example.jsrouter.network.entity.ApiWeight
import com.example.jsrouter.network.entity.RefreshLoginResponseEntity

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit

import javax.security.auth.login.LoginException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpClientUtils {

    const val TAG = "JsRouter/HttpClientUtils"

    /**
     * Cache for the plain client, built lazily by getOkHttpClient while it holds the object's
     * monitor.
     */
    private var okHttpClient: OkHttpClient? = null

    /**
     * Cache for the client used with https addresses; it is a separate instance with the same
     * settings as okHttpClient.
     */
    private var okHttpsClient: OkHttpClient? = null

    @Synchronized
    fun getOkHttpClient(isSSL: Boolean): OkHttpClient {
        if (isSSL) {
            if (okHttpsClient == null) {
                val builder = OkHttpClient().newBuilder()
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .addInterceptor(LoggingInterceptor())
                    .connectTimeout(3L, TimeUnit.SECONDS)
                    .pingInterval(30, TimeUnit.SECONDS)
                    .writeTimeout(10L, TimeUnit.SECONDS)
                okHttpsClient = builder.build()
            }
            return okHttpsClient!!
        }
        if (okHttpClient == null) {
            okHttpClient = OkHttpClient.Builder()
                .readTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(LoggingInterceptor())
                .connectTimeout(3L, TimeUnit.SECONDS)
                .pingInterval(30, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build()
        }
        return okHttpClient!!
    }


    private fun getRetrofit(): Retrofit {
        val baseUrl = baseUrl()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getOkHttpClient(baseUrl.startsWith("https")))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Builds a service against the current base address and always replaces the cached httpService
     * with it, under the same lock that httpService() uses.
     */
    private fun refreshHttpService(): HttpService {
        synchronized(this) {
            return getRetrofit().create(HttpService::class.java).also { httpService = it }
        }
    }

    /**
     * 发送请求并返回解析后的结果，基础地址失败时依次尝试备用地址
     */
    @Throws(LoginException::class, com.example.jsrouter.exception.LoginException::class, IOException::class)
    inline fun <reified T> runAsync(
        pathModel: ApiPathModel,
        ifAddLoginToken: Boolean = false,
        body: RequestBody? = null,
        vararg headers: Pair<String, String>
    ): T? {
        // These are vars because both fallback loops move them to the address being tried. After
        // the request, the final baseUrl decides whether currentUrl is replaced.
        var baseUrl = baseUrl()
        var isSSL = baseUrl.startsWith("https")
        var client = getOkHttpClient(isSSL)
        // Set once a refresh request gets a 2xx status, even if its body cannot be parsed; it
        // stops any further addresses from being tried.
        var isFind = false
        // A null userInfo throws LoginException. An invalid access token with an invalid refresh
        // token also throws. A still-valid access token skips the refresh and goes straight to the
        // request.
        if (ifAddLoginToken) {
            //先刷新Token
            val userInfo = Application.userInfo()
            if (userInfo != null) {
                if (!userInfo.isValid()) {
                    if (userInfo.refreshTokenIsValid()) {
                        try {
                            // execute() blocks the calling thread until the reply arrives, so
                            // runAsync is a blocking call despite its name.
                            val response = client.newCall(
                                Request.Builder().url("$baseUrl${apiRefreshLoginTokenPath().path}")
                                    .method(apiRefreshLoginTokenPath().method, createRequestBody())
                                    .addHeader("x-refresh-token", userInfo.refreshToken!!)
                                    .addHeader("Content-Type", "application/json")
                                    .build()
                            )
                                .execute()
                            if (response.isSuccessful) {
                                try {
                                    response.body?.apply {
                                        // Tokens and createTimeMs are replaced and persisted
                                        // through upUserInfo only when the reply's data is
                                        // non-null.
                                        Gson().fromJson(string(), RefreshLoginResponseEntity::class.java).data?.apply {
                                            userInfo.loginToken = token
                                            userInfo.refreshToken = refreshToken
                                            userInfo.createTimeMs = System.currentTimeMillis()
                                            Application.upUserInfo(userInfo)
                                        }
                                    }
                                } catch (e: Throwable) {
                                    // 解析失败也视为刷新请求已成功
                                } finally {
                                    response.close()
                                }
                                isFind = true
                            } else {
                                response.close()
                            }
                        } catch (e: Throwable) {
                            // 基础地址刷新失败时改用备用地址
                        }

                        if (!isFind) {
                            val list = Application.ips
                            for (apiWeight: ApiWeight in list) {
                                if (!isFind) {
                                    try {
                                        baseUrl = apiWeight.url
                                        if (isSSL != apiWeight.url.startsWith("https")) {
                                            isSSL = apiWeight.url.startsWith("https")
                                            client = getOkHttpClient(isSSL)
                                        }
                                        val request = Request.Builder()
                                            .url("${apiWeight.url}${apiRefreshLoginTokenPath().path}")
                                            .method(
                                                apiRefreshLoginTokenPath().method,
                                                createRequestBody()
                                            )
                                            .addHeader("x-refresh-token", userInfo.refreshToken!!)
                                            .addHeader("Content-Type", "application/json")
                                            .build()
                                        val response = client.newCall(request).execute()
                                        if (response.isSuccessful) {
                                            // A 2xx reply rewards the entry and a non-2xx reply
                                            // penalises it. A thrown exception changes neither
                                            // weight.
                                            apiWeight.important()
                                            try {
                                                val responseEntity =
                                                    Gson().fromJson(
                                                        response.body?.string(),
                                                        RefreshLoginResponseEntity::class.java
                                                    )
                                                val data = responseEntity.data
                                                if (data != null) {
                                                    userInfo.loginToken = data.token
                                                    userInfo.refreshToken = data.refreshToken
                                                    userInfo.createTimeMs = System.currentTimeMillis()
                                                    Application.upUserInfo(userInfo)
                                                }
                                            } catch (e: Throwable) {
                                                // 解析失败也视为刷新请求已成功
                                            } finally {
                                                response.close()
                                            }
                                            isFind = true
                                        } else {
                                            apiWeight.minus()
                                            response.close()
                                        }
                                    } catch (e: Throwable) {
                                        // 当前地址不可用，继续尝试下一个
                                    }
                                }
                            }
                            if (!isFind) {
                                // No address took the refresh, so the request stays on the base
                                // address.
                                baseUrl = baseUrl()
                                isSSL = baseUrl.startsWith("https")
                                client = getOkHttpClient(isSSL)
                            }
                        }
                    } else {
                        throw LoginException()
                    }
                }
            } else {
                throw LoginException()
            }
        }
        // The trailing boolean in this log tells whether a POST without a body will get an empty
        // body substituted.
        LogUtil.i(
            TAG,
            StringBuilder().append("runAsync http request url: ").append(baseUrl)
                .append("  path: ").append(pathModel).append("  body：")
                .append(body?.toString())
                .append("  ").append(
                    (ApiPathModel.MethodType.isPost(pathModel.method) && body == null)
                ).toString()
        )
        // A POST with a null body gets an empty body, because OkHttp's Request.Builder rejects
        // POST without a request body.
        val builder = Request.Builder()
            .url("${baseUrl}${pathModel.path}")
            .method(
                pathModel.method,
                if ((ApiPathModel.MethodType.isPost(pathModel.method) && body == null))
                    createRequestBody()
                else body
            )
            .addHeader("Content-Type", "application/json")
        // The access-token header is sent only when the caller asked for a logged-in request.
        if (ifAddLoginToken) {
            builder.addHeader("x-access-login-token", Application.loginToken)
        }
        // Extra headers are added after Content-Type; addHeader keeps duplicate names rather than
        // replacing them.
        headers.forEach {
            builder.addHeader(it.first, it.second)
        }
        var json: String? = null
        //先走基础地址，发送失败后进入循环走集合中的URL地址
        val response = try {
            client.newCall(builder.build()).execute()
        } catch (e: IOException) {
            null
        }
        if (response?.isSuccessful == true) {
            // A 2xx reply with a null body leaves json null. In that case no fallback is tried and
            // the method returns null.
            response.body?.apply {
                json = string()
                response.close()
            } ?: response.close()
        } else {
            response?.close()
            json = null
            var answered = false
            LogUtil.i(message = "runAsync http start change ip retry >>>>ipSize=${Application.ips.size}")
            // The first successful address sets answered, and later entries are skipped; if every
            // address fails, json stays null and the method returns null.
            for (entry in Application.ips) {
                if (!answered) {
                    try {
                        // baseUrl moves before each attempt, so after a loop where every entry
                        // fails it holds the last entry tried. Because json is still null,
                        // currentUrl is not touched.
                        baseUrl = entry.url
                        if (isSSL != entry.url.startsWith("https")) {
                            isSSL = entry.url.startsWith("https")
                            client = getOkHttpClient(isSSL)
                        }

                        LogUtil.i(
                            message = "runAsync http retry request new ip >>>> ${entry.url}${pathModel.path}  " +
                                    "currentThreadId=${Thread.currentThread().id}"
                        )
                        // The request is rebuilt for each entry because only the URL differs; the
                        // body and header rules match the first attempt.
                        val builderIps = Request.Builder()
                            .url("${entry.url}${pathModel.path}")
                            .method(
                                pathModel.method,
                                if ((ApiPathModel.MethodType.isPost(pathModel.method) && body == null))
                                    createRequestBody()
                                else body
                            )
                            .addHeader("Content-Type", "application/json")
                        if (ifAddLoginToken) {
                            builderIps.addHeader("x-access-login-token", Application.loginToken)
                        }
                        headers.forEach {
                            builderIps.addHeader(it.first, it.second)
                        }
                        val response = client.newCall(builderIps.build()).execute()
                        if (response.isSuccessful) {
                            entry.important()
                            answered = true
                            response.body?.apply {
                                json = string()
                                response.close()
                            } ?: response.close()
                        } else {
                            entry.minus()
                            response.close()
                        }
                    } catch (e: Throwable) {
                        // The failure is logged and the loop moves on to the next entry.
                        LogUtil.e(tr = e)
                    }
                }
            }
        }
        // When a fallback address answered, it becomes currentUrl and is persisted. When none
        // answered, json is null and the address stays as it was.
        if (json != null && baseUrl != baseUrl()) {//请求通了后还需要更新有效的IP
            currentUrl = baseUrl
            // This branch runs only when a fallback answered. If the base address answered,
            // baseUrl still equals baseUrl() and nothing is saved.
            Application.saveLastEffectiveUrl(currentUrl!!)
        }
        val resultObject: T? = json?.let {
            LogUtil.i(message = "remote return result >>>>  ${it.length} chars    classType=${T::class.java}")
            try {
                // With reified T, a String (or wider) T returns the raw reply text unparsed; any
                // other T is parsed by Gson.
                if (it is T) {
                    it
                } else {
                    Gson().fromJson(it, T::class.java)
                }
            } catch (e: JsonSyntaxException) {
                LogUtil.i(message = it, tr = e)
                null
            }
        }
        // Only the type is logged: a token reply carries the token, key and iv.
        LogUtil.i(message = "remote return result after the transformation>>>> ${resultObject?.javaClass}")
        return resultObject
    }


    /**
     * Cached Retrofit service, read and written only under this object's lock.
     */
    private var httpService: HttpService? = null

    /**
     * Created once from the base address in effect at that moment. Later changes to the address
     * reach it only when refreshHttpService replaces it.
     */
    private fun httpService(): HttpService = synchronized(this) {
        if (httpService == null) {
            httpService = getRetrofit().create(HttpService::class.java)
        }
        httpService!!
    }

    /**
     * With the defaults this yields an empty body with no media type, which runAsync uses for POST
     * calls that carry no payload and for token refreshes.
     */
    fun createRequestBody(content: String = "", contentType: MediaType? = null): RequestBody {
        return content.toRequestBody(contentType)
    }


    // 下载文件
    fun downloadFile(url: String, callback: Callback, downloadListener: DownloadListener? = null): Call {

        val request = Request.Builder()
            .url(url)
            .build()

        // As a network interceptor, it wraps the body that actually comes off the wire with
        // DownloadResponseBody, passing the listener along.
        val interceptor = Interceptor { chain ->
            val originalResponse = chain.proceed(chain.request())
            originalResponse.newBuilder()
                .body(DownloadResponseBody(originalResponse, 0, downloadListener))
                .build()
        }
        val clientBuilder = OkHttpClient.Builder()
        val call = clientBuilder
            .addNetworkInterceptor(interceptor)
            .build()
            .newCall(request)
        // enqueue runs the call on OkHttp's dispatcher threads and reports the result to callback.
        call.enqueue(callback)
        return call
    }



    //下载文件
    fun downloadFile(url: String, fileName: String): String {
        LogUtil.d(message = "downloadFile>>url=$url")
        var inputStream: InputStream? = null
        var bis: BufferedInputStream? = null
        var raf: RandomAccessFile? = null
        try {
            val path = "${Application.get().filesDir.absolutePath}/ad/${url.substring(url.lastIndexOf("/") + 1)}"
            val file = File(path)
            val request = Request.Builder()
                .url(url)
                .build()

            val interceptor = Interceptor { chain ->
                val originalResponse = chain.proceed(chain.request())
                originalResponse.newBuilder()
                    .body(DownloadResponseBody(originalResponse, 0, null))
                    .build()
            }
            val response = OkHttpClient.Builder()
                .addNetworkInterceptor(interceptor)
                .build()
                .newCall(request)
                .execute()
            // An error status (404, 500, ...) carries an error page, not the file.
            if (!response.isSuccessful) {
                response.close()
                return ""
            }
            val buffer = ByteArray(2048)
            // The folder is created before the file is opened, since RandomAccessFile cannot
            // create missing parent directories.
            File("${Application.get().filesDir.absolutePath}/ad").apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            // Any earlier file of the same name is deleted, so the new download replaces it
            // entirely instead of overwriting only its first bytes.
            if (file.exists()) {
                file.delete()
            }
            inputStream = response.body?.byteStream()
            bis = BufferedInputStream(inputStream!!)
            // "rwd" mode writes each change to the file's content synchronously to storage.
            raf = RandomAccessFile(file, "rwd")
            // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
            var readCount = bis.read(buffer)
            while (readCount != -1) {
                raf.write(buffer, 0, readCount)
                readCount = bis.read(buffer)
            }
            return file.absolutePath
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // Runs on both success and failure, so the streams are closed either way; a close
            // error is only printed.
            try {
                inputStream?.close()
                bis?.close()
                raf?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

}
