// Stand-in for com.wireguard.config.BadConfigException (WireGuard Android library): a malformed
// wg-quick text.
package com.wireguard.config;

public class BadConfigException extends Exception {
    public BadConfigException(String message) {
        super(message);
    }
}
