package com.dalneno.http.protocol;

import android.content.Context;

import com.dalneno.http.exception.ProtocolException;

import java.util.HashMap;

/**
 * Makes the headers a protocol's requests carry.
 */
public interface IProtocol {

    /**
     * @param body the request's body text
     */
    void initHeader(Context context, String body) throws ProtocolException;

    /** Header name to value, both Strings. */
    HashMap getHeaders();
}
