/*
 * Builder variant that differs only in the request it creates.
 */
package com.dalneno.http.core.builder;

import android.content.Context;

import com.dalneno.http.core.request.HttpRequest;
import com.dalneno.http.core.request.OSPassportRequest;

import java.util.Map;

/**
 * Passport requests, whose body goes 3DES-encrypted.
 */
public class OSPassportBuilder extends LauncherBuilder {

    public OSPassportBuilder(Context context) {
        super(context);
    }

    @Override
    protected HttpRequest createRequest(Map<String, String> headers) {
        // OSPassportRequest always posts, and it encrypts the JSON body each time the request is
        // generated.
        return new OSPassportRequest(context, url, tag, headers, params);
    }
}
