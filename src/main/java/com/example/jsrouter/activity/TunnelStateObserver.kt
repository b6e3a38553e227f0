/*
 * Keeps MainActivity's tunnel switch in sync by reading the selected tunnel whenever an observed
 * state property changes.
 */
package com.example.jsrouter.activity

import androidx.databinding.Observable
import com.example.jsrouter.Application
import com.example.jsrouter.BR
import com.wireguard.android.backend.Tunnel

class TunnelStateObserver(private val activity: MainActivity) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // Reacts only to the state property; other property changes are ignored.
        if (propertyId == BR.state) {
            val selectedTunnel = Application.get().tunnel
            // No selected tunnel counts as not up, so the switch is set off.
            val isSelectedTunnelUp = selectedTunnel?.state == Tunnel.State.UP
            activity.changeTunnelSwitchState(isSelectedTunnelUp, false)
        }
    }
}
