/*
 * Fluent builder: url, tag and addBodyParameter fill its state, then build asks a
 * ProtocolLauncher91 for headers and wraps them, with a request, in a RequestCall. Subclasses
 * change only the HttpRequest type, through createRequest.
 */
package com.dalneno.http.core.builder;

import android.content.Context;

import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.request.HttpRequest;
import com.dalneno.http.exception.ProtocolException;
import com.dalneno.http.protocol.IProtocol;
import com.dalneno.http.protocol.ProtocolLauncher91;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds a launcher-protocol request: URL, tag and body fields, with the protocol's headers.
 */
public abstract class LauncherBuilder {

    protected final Context context;
    protected String url;
    protected String tag;
    /**
     * Insertion-ordered, so the JSON body lists fields in the order they were added. The same map
     * object goes into the request, not a copy, so add every field before build.
     */
    protected final Map<String, String> params = new LinkedHashMap<String, String>();

    protected LauncherBuilder(Context context) {
        this.context = context;
    }

    public LauncherBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** The tag Corgi.cancel finds the request by. */
    public LauncherBuilder tag(String tag) {
        this.tag = tag;
        return this;
    }

    public LauncherBuilder addBodyParameter(String key, String value) {
        // A repeated key overwrites the earlier value but keeps its first position.
        params.put(key, value);
        return this;
    }

    public RequestCall build() throws ProtocolException {
        // A new protocol for each build, since ProtocolLauncher91 keeps its headers in an instance
        // map.
        IProtocol protocol = new ProtocolLauncher91();
        // Throws ProtocolException when Corgi has no configuration, before any request exists.
        protocol.initHeader(context, new JSONObject(params).toString());
        // Copied so the request's header map is separate from the protocol's.
        @SuppressWarnings("unchecked") Map<String, String> headers = new HashMap<String, String>(protocol.getHeaders());
        return new RequestCall(context, createRequest(headers));
    }

    protected HttpRequest createRequest(Map<String, String> headers) {
        return new HttpRequest(context, url, tag, headers, params, true);
    }
}
