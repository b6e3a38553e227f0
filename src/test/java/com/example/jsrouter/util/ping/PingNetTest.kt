/*
 * Pings localhost through PingNet and checks that the entity reports success and that its result
 * buffer holds the success text, then checks that the app name resolves under Robolectric.
 */
package com.example.jsrouter.util.ping

import com.example.jsrouter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PingNetTest {
    @Test
    fun pingOfThisMachineSucceedsWithItsTime() {
        val entity = PingNet.ping(PingNetEntity("localhost", 1, 3, StringBuffer()))
        // The buffer's text is the assertion's message, so a failed ping shows it.
        assertTrue(entity.resultBuffer.toString(), entity.result)
        assertTrue(entity.resultBuffer.contains("exec cmd success"))
        assertEquals("jsrouter", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
