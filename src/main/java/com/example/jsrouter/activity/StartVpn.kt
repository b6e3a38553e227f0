/*
 * Toggles the tunnel: getting the backend, asking VPN permission for GoBackend, and reporting
 * false on any failure or other backend.
 */
package com.example.jsrouter.activity

import com.example.jsrouter.Application
import com.wireguard.android.backend.GoBackend

suspend fun MainActivity.startVpn() {
    val backend = try {
        Application.getBackend()
    } catch (e: Throwable) {
        setTunnelStateWithPermissionsResult(false)
        return
    }

    try {
        if (backend is GoBackend) {
            // prepare returns an Intent when permission is still needed; the launcher's result
            // decides the state, so this returns early.
            GoBackend.VpnService.prepare(this)?.let {
                startRequestVPNPermissionForResult.launch(it)
                return
            }
            setTunnelStateWithPermissionsResult(!tunnelState)
        } else {
            setTunnelStateWithPermissionsResult(false)
        }
    } catch (e: Throwable) {
        setTunnelStateWithPermissionsResult(false)
    }

}
