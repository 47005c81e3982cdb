/*
 * Builder variant whose requests carry no body.
 */
package com.dalneno.http.core.builder;

import com.dalneno.http.Corgi;
import com.dalneno.http.core.request.HttpRequest;

import java.util.Map;

/**
 * A GET request with the protocol headers; the body fields only key its Idf.
 */
public class GetBuilder extends LauncherBuilder {

    public GetBuilder() {
        // Takes its Context from the Corgi singleton, so Corgi must hold one before this builder
        // is made.
        super(Corgi.getInstance().getContext());
    }

    @Override
    protected HttpRequest createRequest(Map<String, String> headers) {
        // post is false, so the fields only feed the Idf lookup key, never a body.
        return new HttpRequest(context, url, tag, headers, params, false);
    }
}
