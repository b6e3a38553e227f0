package com.example.jsrouter.network

import com.example.jsrouter.log.LogUtil

import java.io.IOException

import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * 繼承OkHttp原始的ResponseBody類別，主要負責創建自定義的下載進度監聽
 */
class DownloadResponseBody(private val originalResponse: Response, startsPoint: Long, internal val downloadListener: DownloadListener?) : ResponseBody() {
    //紀錄過往下載的進度
    internal var oldPoint: Long = startsPoint

    override fun contentType(): MediaType? {
        return originalResponse.body?.contentType()
    }

    override fun contentLength(): Long {
        return originalResponse.body?.contentLength() ?: 0
    }

    /**
     * The returned source reports progress on each read. The original body must not be null, or
     * the !! throws.
     */
    override fun source(): BufferedSource {
        return originalResponse.body!!.source().let { source ->
            object : ForwardingSource(source) {
                private var bytesReaded: Long = 0L // 本次下載讀取到的大小

                @Throws(IOException::class)
                override fun read(sink: Buffer, byteCount: Long): Long {
                    // read is -1 at end of stream; it is counted as 0 so the byte total never goes
                    // down.
                    val read = super.read(sink, byteCount)
                    bytesReaded =
                        bytesReaded + (if (read == -1L) {
                            0L
                        } else {
                            read
                        })
                    try {
                            // Progress adds the bytes from an earlier resumed download (oldPoint)
                            // to this read, out of those plus this body's length. For example, 300
                            // earlier plus 200 now, with a body of 700, gives 50. An unknown length
                            // of -1 gives a wrong value, and Throwable is caught so a listener
                            // error never breaks the read.
                            downloadListener?.loading(((bytesReaded + oldPoint) * 1f / (contentLength() + oldPoint) * 100).toInt())
                    } catch (t: Throwable) {
                        LogUtil.e(message = "Failed to calculate download progress", tr = t)
                    }
                    return read
                }
            }.buffer()
        }
    }
}
