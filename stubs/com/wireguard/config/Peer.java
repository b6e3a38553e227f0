// Stand-in for com.wireguard.config.Peer (WireGuard Android library): a [Peer] section of a
// wg-quick text, checked when read and printed back.
package com.wireguard.config;

import java.util.ArrayList;
import java.util.List;

public class Peer {
    private String publicKey;
    private String preSharedKey;
    /**
     * Repeated AllowedIPs entries stay, whereas the library keeps them in a set that drops
     * duplicates.
     */
    private final List<String> allowedIps = new ArrayList<>();
    private String endpoint;
    private Integer persistentKeepalive;

    void set(String key, String value) throws BadConfigException {
        switch (key) {
            case "publickey": publicKey = Config.key(value); break;
            case "presharedkey": preSharedKey = Config.key(value); break;
            case "allowedips": for (String a : Config.list(value)) allowedIps.add(Config.network(a)); break;
            case "endpoint": endpoint = endpoint(value); break;
            case "persistentkeepalive": persistentKeepalive = Config.number(key, value, 0, 65535); break;
            default: throw new BadConfigException("Unknown [Peer] key: " + key);
        }
    }

    void check() throws BadConfigException {
        if (publicKey == null) throw new BadConfigException("[Peer] has no PublicKey");
    }

    /** host:port, the host an IPv6 address in brackets or a name or IPv4 address. */
    private static String endpoint(String value) throws BadConfigException {
        int colon = value.lastIndexOf(':');
        String host = colon > 0 ? value.substring(0, colon) : "";
        boolean bracketed = host.startsWith("[") && host.endsWith("]");
        if (host.isEmpty() || (!bracketed && host.contains(":")) || host.contains(" ")) {
            throw new BadConfigException("Bad Endpoint: " + value);
        }
        Config.number("endpoint port", value.substring(colon + 1), 1, 65535);
        return value;
    }

    String toWgQuickString() {
        StringBuilder sb = new StringBuilder("[Peer]\n");
        if (!allowedIps.isEmpty()) sb.append("AllowedIPs = ").append(String.join(", ", allowedIps)).append('\n');
        if (endpoint != null) sb.append("Endpoint = ").append(endpoint).append('\n');
        if (persistentKeepalive != null) sb.append("PersistentKeepalive = ").append(persistentKeepalive).append('\n');
        if (preSharedKey != null) sb.append("PresharedKey = ").append(preSharedKey).append('\n');
        return sb.append("PublicKey = ").append(publicKey).append('\n').toString();
    }
}
