/*
 * Maps network failures to fixed negative codes and forwards a request's URL, code and duration to
 * ApmManager.
 */
package com.dalneno.http.util;

import android.content.Context;

import com.dalneno.sdk.apm.ApmManager;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports each request's outcome to the APM monitor.
 */
public class ApmUtil {

    public static final int CODE_TIMEOUT = -1001;
    public static final int CODE_UNKNOWN_HOST = -1002;
    public static final int CODE_CONNECT = -1003;
    public static final int CODE_IO = -1000;

    /**
     * The codes are negative so they cannot clash with HTTP statuses. Any IOException not matched
     * below falls to CODE_IO; an SSLException, for example, gives -1000.
     */
    public static int getCodeByException(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return CODE_TIMEOUT;
        }
        if (e instanceof UnknownHostException) {
            return CODE_UNKNOWN_HOST;
        }
        if (e instanceof ConnectException) {
            return CODE_CONNECT;
        }
        return CODE_IO;
    }

    /**
     * @param costMs the request's time, -1 where it was not measured
     * @param code   the HTTP status, or a negative code for a failure
     */
    public static void submit(Context context, Response response, Request request, int costMs, int code) {
        // Without a request there is no URL to report, so nothing is submitted.
        if (request == null) {
            return;
        }
        // Only the URL string, the code and the time reach the monitor.
        ApmManager.submit(request.url().toString(), code, costMs);
    }
}
