/*
 * Checked exception that carries only a message text, with no cause.
 */
package com.garrovo.my2c2psdk.utils;

public class CryptoException extends Exception {

    public CryptoException(String message) {
        super(message);
    }
}
