package com.example.jsrouter.network

import android.net.TrafficStats

import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.util.StringUtils

import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

/**
 * 攔截網路請求與回應之紀錄器
 */
class LoggingInterceptor : Interceptor {
    private val standardCharsets = StandardCharsets.UTF_8

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Tags this thread's sockets for TrafficStats so StrictMode does not flag untagged
        // traffic.
        TrafficStats.setThreadStatsTag(1000)
        // 記錄請求
        val request = chain.request()

        var requestBody: String? = null
        // Writes the request body into a separate buffer to read it as text. It falls back to
        // UTF-8 when no charset is declared.
        request.body?.let {
            val buffer = Buffer()
            it.writeTo(buffer)
            val charset: Charset = it.contentType()?.charset(standardCharsets) ?: standardCharsets
            requestBody = buffer.readString(charset)
        }
        // Only header names and body lengths are logged: the values carry passwords, the client
        // secret and tokens.
        LogUtil.i(message = StringUtils.createMessage(
            format = "發送請求\nmethod：%s\nurl：%s\nheadersSize：%s\nheaders: %s\nbody長度：%s",
            any = *arrayOf(
                request.method,
                request.url,
                request.headers.size,
                request.headers.names(),
                requestBody?.length
            )
        ))

        //接收响应，responseBody.string()只能调用一次
        val startNs = System.nanoTime()
        // The time measured includes the rest of the interceptor chain and the network round trip.
        val response = chain.proceed(request)
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        //args: 狀態碼、訊息、響應時間、請求網址、請求Headers、響應Headers
        val responseBody = response.body
        var responseBodyString: String? = null
        responseBody?.source()?.apply {
            // Buffers the whole response so its length can be logged. This reads all of it into
            // memory, which matters for large downloads.
            request(Long.MAX_VALUE)
            buffer.apply {
                var charset: Charset = standardCharsets
                val ct = responseBody.contentType()
                if (ct != null) {
                    try {
                        // An unsupported charset is logged and UTF-8 is used instead.
                        charset = ct.charset(standardCharsets) ?: standardCharsets
                    } catch (e: UnsupportedCharsetException) {
                        e.printStackTrace()
                    }
                    // Reads a clone so the buffer stays full for the caller. The body's length is
                    // logged only when a content type is present; otherwise it stays null.
                    responseBodyString = clone().readString(charset)
                }
            }
        }

        LogUtil.i(message = StringUtils.createMessage(
            format = "收到響應 %s %s %sms\n請求url：%s\n請求headers：%s\n響應headers：%s\n請求body長度：%s\n響應body長度：%s",
            any = *arrayOf(
                response.code,
                response.message,
                tookMs,
                response.request.url,
                request.headers.names(),
                response.headers.names(),
                requestBody?.length,
                responseBodyString?.length
            )
        ))

        // The original response is returned and its body can still be read, because only a copy
        // was consumed.
        return response
    }
}
