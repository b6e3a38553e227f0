// Stand-in for com.wireguard.android.backend.Tunnel (WireGuard Android library): the tunnel the app
// implements, told by the backend when its state changes.
package com.wireguard.android.backend;

public interface Tunnel {
    enum State {
        DOWN, TOGGLE, UP;

        public static State of(boolean running) {
            return running ? UP : DOWN;
        }
    }

    String getName();

    void onStateChange(State newState);
}
