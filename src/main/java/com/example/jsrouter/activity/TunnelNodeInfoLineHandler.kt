/*
 * Builds a line handler that parses lines such as "PublicKey = abc" and "Endpoint =
 * example.org:443" and stores the values on MainActivity. The receiver function is ignored. The
 * returned lambda checks for PublicKey first, so a line holding both keys sets only publicKey.
 */
package com.example.jsrouter.activity

private fun ((String) -> Unit).tunnelNodeInfoLineHandler(
    activity: MainActivity
): (String) -> Unit =
    let {
        { line: String ->
            when {
                // "PublicKey = abc" is trimmed, loses the key name to give " = abc", loses " =" to
                // give " abc", and is trimmed to "abc".
                line.indexOf("PublicKey") >= 0 -> {
                    activity.publicKey =
                        line.trim().replace("PublicKey", "").replace(" =", "").replace("= ", "")
                            .trim()
                }
                line.indexOf("Endpoint") >= 0 -> {
                    activity.serverIp =
                        line.trim().replace("Endpoint", "").replace(" =", "").replace("= ", "")
                            .trim()
                    // Keep only the host part of the endpoint
                    activity.serverIp?.apply {
                        // "example.org:443" becomes "example.org"; with no colon, or a colon at
                        // index 0, the value is left unchanged.
                        val colonIndex = indexOf(":")
                        if (colonIndex > 0) {
                            activity.serverIp = substring(0, colonIndex)
                        }
                    }
                }
            }
        }
    }

private val MainActivity.updateTunnelSlideSwitchHint: MainActivity.() -> Unit
    get() = {
        binding.tunnelSlideSwitchHint.text = serverIp
    }

fun ((String) -> Unit).getTunnelNodeInfoLineHandler(activity: MainActivity) =
    tunnelNodeInfoLineHandler(activity)
