/*
 * Runs the system ping command for the target in a PingNetEntity and writes the results back into
 * that same entity, which is then returned. ping builds the command from the entity's count, wait
 * time and ip, then reads every output line into resultBuffer. getTime pulls the per-reply times
 * out of those lines so they can be averaged. The process exit code then decides result. release
 * runs in finally to destroy the process and close the reader, so callers only read result,
 * pingTime and resultBuffer afterwards.
 */
package com.example.jsrouter.util.ping

import com.example.jsrouter.log.LogUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigDecimal

object PingNet {


    /**
     * 检测 ping 的结果
     */
    fun ping(pingNetEntity: PingNetEntity): PingNetEntity {
        // With the standard ping tool, -c sets how many packets to send and -w an overall deadline
        // in seconds.
        val command =
            "ping -c ${pingNetEntity.pingCount} -w ${pingNetEntity.pingWaitTime} ${pingNetEntity.ip}"
        LogUtil.d(message = "ping start command is >>>>$command")
        var process: Process? = null
        var bufferedReader: BufferedReader? = null
        try {
            // 检测包数及等待时间
            process = Runtime.getRuntime().exec(command)
            if (process == null) {
                append(pingNetEntity.resultBuffer, "ping fail:process is null.")
                pingNetEntity.pingTime = 0
                pingNetEntity.result = false
                return pingNetEntity
            }

            bufferedReader = BufferedReader(
                InputStreamReader(process.inputStream)
            )
            var sum: BigDecimal = BigDecimal(0)
            var pingCount = 0
            // readLines blocks until the process closes its output, so this returns only when ping
            // finishes or hits its -w deadline.
            bufferedReader.readLines().forEach { readLine ->
                LogUtil.d(message = "ping readLine>>>>>>$readLine")
                append(pingNetEntity.resultBuffer, readLine)
                // Lines with no parsable time, such as the header and summary, add nothing, so
                // only reply lines count toward the average.
                getTime(readLine)?.let {
                    sum = sum.add(it)
                    pingCount++
                }
            }
            // Resetting first means a reused entity never keeps a success or time from an earlier
            // run.
            pingNetEntity.pingTime = 0
            pingNetEntity.result = false
            // Average is rounded half-up to 2 places and then truncated by toInt, e.g. 10.4 + 11.9
            // + 12.3 = 34.6, divided by 3 gives 11.53, stored as 11.
            if (pingCount > 0) {
                //平均时间
                pingNetEntity.pingTime =
                    sum.divide(BigDecimal(pingCount), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()
                        .toInt()
            } else {
                pingNetEntity.pingTime = 0
            }
            // An interrupted wait yields -9999999, which is non-zero and so is reported as
            // failure.
            val retvalueLazy = lazy {
                try {
                    process.waitFor()
                } catch (e: InterruptedException) {
                    -9999999
                }
            }
            // Only exit code 0 sets result true, and pingTime stays as computed whatever the exit
            // code.
            if (retvalueLazy.value == 0) {
                append(pingNetEntity.resultBuffer, "exec cmd success:$command")
                pingNetEntity.result = true
            } else {
                append(pingNetEntity.resultBuffer, "exec cmd fail.")
            }
            append(pingNetEntity.resultBuffer, "exec finished.")
            LogUtil.d(message = "ping end ${pingNetEntity.ip} pingTime=${pingNetEntity.pingTime}")
        } catch (e: IOException) {
            LogUtil.e(tr = e)
        } catch (e: InterruptedException) {
            LogUtil.e(tr = e)
        } finally {
            // Also runs after the early return for a null process.
            release(process, bufferedReader)
        }
        return pingNetEntity
    }


    private fun release(process: Process?, reader: BufferedReader?) {
        process?.destroy()
        if (reader != null) {
            try {
                reader.close()
            } catch (e: IOException) {
                LogUtil.e(tr = e)
            }
        }

    }

    private fun append(stringBuffer: StringBuffer, str: String) {
        stringBuffer.append(str + "\n")
    }

    /**
     * Takes the text between "time=" and the first "ms", e.g. "64 bytes ... time=12.3 ms" gives
     * 12.3; returns null when "ms" comes before "time=" or the text is not a number.
     */
    private fun getTime(readLine: String): BigDecimal? {
        var timeString: String? = null
        val strArray = readLine.split("\n")
        for (str in strArray) {
            if (str.contains("time=")) {
                val timeStart = str.indexOf("time=")
                val timeEnd = str.indexOf("ms")
                if (timeEnd > timeStart) {
                    timeString = str.substring(timeStart + 5, timeEnd)
                }
            }
        }
        // 取出每一项的值
        return timeString?.trim()?.toBigDecimalOrNull()
    }


}
