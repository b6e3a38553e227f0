// Stand-in for com.wireguard.android.backend.GoBackend (WireGuard Android library). It opens no
// VPN device: it records the state asked for (one tunnel up at a time), tells the tunnel, and
// reports it back; no packet passes, so the counters stay at zero.
package com.wireguard.android.backend;

import android.content.Context;
import android.content.Intent;
import com.wireguard.config.Config;

public class GoBackend implements Backend {
    private Tunnel current;

    public GoBackend(Context context) {
    }

    @Override
    public synchronized Tunnel.State getState(Tunnel tunnel) {
        return Tunnel.State.of(tunnel == current);
    }

    @Override
    public Statistics getStatistics(Tunnel tunnel) {
        return new Statistics(0, 0);
    }

    @Override
    public synchronized Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) {
        Tunnel.State old = getState(tunnel);
        if (state == Tunnel.State.TOGGLE) state = old == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
        if (state == old) return state;
        if (state == Tunnel.State.UP) {
            if (current != null) {
                Tunnel previous = current;
                current = null;
                previous.onStateChange(Tunnel.State.DOWN);
            }
            current = tunnel;
        } else {
            current = null;
        }
        tunnel.onStateChange(state);
        return state;
    }

    /** Stand-in for the VPN service; the permission counts as granted. */
    public static class VpnService {
        public static Intent prepare(Context context) {
            return null;
        }
    }
}
