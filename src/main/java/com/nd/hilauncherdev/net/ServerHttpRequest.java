/*
 * Sends a POST to one URL fixed at construction. Callers first fill a header map with
 * addRequestHeaders for the exact body, then pass the same map and body to postRequest.
 * postRequest sends both through OkHttpConnection with the application context and returns the
 * server's result header.
 */
package com.nd.hilauncherdev.net;

import android.content.Context;

import com.dalneno.http.base.OkHttpConnection;
import com.dalneno.http.exception.ProtocolException;
import com.dalneno.http.model.ServerResultHeader;
import com.dalneno.http.protocol.ProtocolLauncher91;
import com.nd.hilauncherdev.launcher.config.ApplicationHolder;

import java.util.HashMap;

/**
 * A launcher-protocol POST to one URL, through the HTTP SDK.
 */
public class ServerHttpRequest {

    private final String url;

    public ServerHttpRequest(String url) {
        this.url = url;
    }

    /** Adds the protocol's headers for the body. */
    @SuppressWarnings("unchecked")
    public static void addRequestHeaders(HashMap<String, String> headers, Context context, String body) {
        try {
            ProtocolLauncher91 protocol = new ProtocolLauncher91();
            // The headers are computed from this body, so the body posted later has to be the same
            // string.
            protocol.initHeader(context, body);
            headers.putAll(protocol.getHeaders());
        } catch (ProtocolException e) {
            // A protocol error is only printed: the map is left without the protocol's headers and
            // the caller is not told.
            e.printStackTrace();
        }
    }

    /** Blocks: call it off the main thread. */
    public ServerResultHeader postRequest(HashMap<String, String> headers, String body) {
        return new OkHttpConnection(url).getResponseAsResultPost(ApplicationHolder.getContext(), headers, body, false);
    }
}
