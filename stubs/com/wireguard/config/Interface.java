// Stand-in for com.wireguard.config.Interface (WireGuard Android library): the [Interface] section
// of a wg-quick text (with the per-app IncludedApplications / ExcludedApplications lists), checked
// when read and printed back.
package com.wireguard.config;

import java.util.ArrayList;
import java.util.List;

public class Interface {
    private String privateKey;
    /**
     * Repeated entries are kept, whereas the library stores addresses, DNS servers and application
     * names in sets that drop duplicates.
     */
    private final List<String> addresses = new ArrayList<>();
    private final List<String> dnsServers = new ArrayList<>();
    private Integer listenPort;
    private Integer mtu;
    private final List<String> includedApplications = new ArrayList<>();
    private final List<String> excludedApplications = new ArrayList<>();

    void set(String key, String value) throws BadConfigException {
        switch (key) {
            case "privatekey": privateKey = Config.key(value); break;
            case "address": for (String a : Config.list(value)) addresses.add(Config.network(a)); break;
            case "dns": dnsServers.addAll(Config.list(value)); break;
            case "listenport": listenPort = Config.number(key, value, 0, 65535); break;
            case "mtu": mtu = Config.number(key, value, 0, 65535); break;
            case "includedapplications": includedApplications.addAll(Config.list(value)); break;
            case "excludedapplications": excludedApplications.addAll(Config.list(value)); break;
            default: throw new BadConfigException("Unknown [Interface] key: " + key);
        }
    }

    /**
     * Only the private key is required here, whereas the library also rejects a section that sets
     * both IncludedApplications and ExcludedApplications.
     */
    void check() throws BadConfigException {
        if (privateKey == null) throw new BadConfigException("[Interface] has no PrivateKey");
    }

    String toWgQuickString() {
        StringBuilder sb = new StringBuilder("[Interface]\n");
        if (!addresses.isEmpty()) sb.append("Address = ").append(String.join(", ", addresses)).append('\n');
        if (!dnsServers.isEmpty()) sb.append("DNS = ").append(String.join(", ", dnsServers)).append('\n');
        if (!excludedApplications.isEmpty()) {
            sb.append("ExcludedApplications = ").append(String.join(", ", excludedApplications)).append('\n');
        }
        if (!includedApplications.isEmpty()) {
            sb.append("IncludedApplications = ").append(String.join(", ", includedApplications)).append('\n');
        }
        if (listenPort != null) sb.append("ListenPort = ").append(listenPort).append('\n');
        if (mtu != null) sb.append("MTU = ").append(mtu).append('\n');
        return sb.append("PrivateKey = ").append(privateKey).append('\n').toString();
    }
}
