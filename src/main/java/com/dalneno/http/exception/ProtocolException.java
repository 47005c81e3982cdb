/*
 * Checked exception thrown by IProtocol.initHeader and passed on through LauncherBuilder.build.
 */
package com.dalneno.http.exception;

/**
 * The request's protocol headers could not be made.
 */
public class ProtocolException extends Exception {

    public ProtocolException(String message) {
        super(message);
    }
}
