// Stand-in for com.wireguard.android.backend.Backend (WireGuard Android library): what brings
// tunnels up and down.
package com.wireguard.android.backend;

import com.wireguard.config.Config;

public interface Backend {
    Tunnel.State getState(Tunnel tunnel) throws Exception;

    Statistics getStatistics(Tunnel tunnel) throws Exception;

    Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) throws Exception;
}
