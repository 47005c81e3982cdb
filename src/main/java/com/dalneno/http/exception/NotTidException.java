/*
 * Checked exception carrying a numeric code beside its message, read through getCode, so the
 * terminal-id failures can be told apart.
 */
package com.dalneno.http.exception;

/**
 * The server asked for a terminal id (code 101), or none could be fetched (code -1).
 */
public class NotTidException extends Exception {

    private final int code;

    public NotTidException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
