// Stand-in for com.wireguard.config.Config (WireGuard Android library): reads the wg-quick text
// the app receives ([Interface] PrivateKey, Address, DNS, ListenPort, MTU, Included/ExcludedApplications;
// [Peer] PublicKey, PresharedKey, AllowedIPs, Endpoint, PersistentKeepalive) and prints it back.
package com.wireguard.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

public class Config {
    private final Interface anInterface = new Interface();
    private final List<Peer> peers = new ArrayList<>();

    public static Config parse(InputStream stream) throws IOException, BadConfigException {
        return parse(new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8)));
    }

    public static Config parse(BufferedReader reader) throws IOException, BadConfigException {
        Config config = new Config();
        boolean inInterface = false;
        Peer peer = null;
        boolean sawInterface = false;
        String line;
        while ((line = reader.readLine()) != null) {
            int hash = line.indexOf('#');
            line = (hash >= 0 ? line.substring(0, hash) : line).trim();
            if (line.isEmpty()) continue;
            if (line.equalsIgnoreCase("[Interface]")) {
                inInterface = sawInterface = true;
                peer = null;
            } else if (line.equalsIgnoreCase("[Peer]")) {
                inInterface = false;
                peer = new Peer();
                config.peers.add(peer);
            } else {
                int eq = line.indexOf('=');
                if (eq <= 0) throw new BadConfigException("Not a key = value line: " + line);
                String key = line.substring(0, eq).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(eq + 1).trim();
                if (inInterface) config.anInterface.set(key, value);
                else if (peer != null) peer.set(key, value);
                else throw new BadConfigException("Line outside a section: " + line);
            }
        }
        if (!sawInterface) throw new BadConfigException("No [Interface] section");
        config.anInterface.check();
        for (Peer p : config.peers) p.check();
        return config;
    }

    public String toWgQuickString() {
        StringBuilder sb = new StringBuilder(anInterface.toWgQuickString());
        for (Peer p : peers) sb.append('\n').append(p.toWgQuickString());
        return sb.toString();
    }

    /** A key is 32 bytes in standard Base64 (44 characters). */
    static String key(String value) throws BadConfigException {
        try {
            if (value.length() == 44 && Base64.getDecoder().decode(value).length == 32) return value;
        } catch (IllegalArgumentException ignored) {
        }
        throw new BadConfigException("Bad key: " + value);
    }

    static List<String> list(String value) {
        List<String> out = new ArrayList<>();
        for (String s : value.split(",")) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    static int number(String key, String value, int min, int max) throws BadConfigException {
        try {
            int n = Integer.parseInt(value);
            if (n >= min && n <= max) return n;
        } catch (NumberFormatException ignored) {
        }
        throw new BadConfigException("Bad " + key + ": " + value);
    }

    /** An IP address with an optional /prefix (a bare address gets /32 or /128, as wg-quick reads it). */
    static String network(String value) throws BadConfigException {
        int slash = value.indexOf('/');
        String ip = slash >= 0 ? value.substring(0, slash) : value;
        boolean v6 = ip.contains(":");
        // The IPv6 test checks only which characters appear, so text such as 1::2::3 or a lone
        // colon passes, whereas the library parses a numeric address and rejects it.
        boolean ok = v6 ? ip.matches("[0-9a-fA-F:.]+") : ip.matches("(\\d{1,3})(\\.\\d{1,3}){3}");
        if (ok && !v6) {
            for (String part : ip.split("\\.")) ok &= Integer.parseInt(part) <= 255;
        }
        if (!ok) throw new BadConfigException("Bad address: " + value);
        int prefix = slash >= 0 ? number("prefix", value.substring(slash + 1), 0, v6 ? 128 : 32) : (v6 ? 128 : 32);
        return ip + "/" + prefix;
    }
}
