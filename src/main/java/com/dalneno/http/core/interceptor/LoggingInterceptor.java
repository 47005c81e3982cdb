/*
 * OkHttp interceptor that writes one debug line before a request goes out and one after its reply
 * returns.
 */
package com.dalneno.http.core.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its reply's status and time.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "Corgi";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        // If proceed throws, the exception propagates and no reply line is logged.
        Response response = chain.proceed(request);
        // Elapsed time is wall-clock milliseconds around proceed, so it includes whatever runs
        // after this interceptor in the chain.
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + " ms)");
        return response;
    }
}
