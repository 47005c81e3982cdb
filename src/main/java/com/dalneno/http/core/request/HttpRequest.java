/*
 * Holds what a builder collected and turns it into an OkHttp Request on demand. It applies the
 * fixed protocol headers, then the terminal id and Idf read from HttpSDKDB at that moment, then a
 * JSON body when post is set. Subclasses change only the body, through createBody.
 */
package com.dalneno.http.core.request;

import android.content.Context;
import android.text.TextUtils;

import com.dalneno.http.base.OkHttpConnection;
import com.dalneno.http.core.callback.Callback;
import com.dalneno.http.db.HttpSDKDB;
import com.dalneno.http.util.Util;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * One request as built: URL, tag, protocol headers and body fields (sent as a JSON object).
 */
public class HttpRequest {

    public static final String HEADER_TID = "Tid";
    /**
     * Media type of every JSON body; OSPassportRequest reuses it for its encrypted body.
     */
    static final MediaType JSON = MediaType.parse("text/json; charset=utf-8");

    protected final Context context;
    private final String url;
    private final String tag;
    private final Map<String, String> headers;
    /**
     * Kept by reference; it is the builder's own map.
     */
    private final Map<String, String> params;
    private final boolean post;

    public HttpRequest(Context context, String url, String tag, Map<String, String> headers,
                       Map<String, String> params, boolean post) {
        this.context = context;
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        this.params = params;
        this.post = post;
    }

    /**
     * Made anew for every run, so it carries the terminal id and the Idf stored by then.
     */
    public Request generateRequest(Callback callback) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        HttpSDKDB db = HttpSDKDB.get(context);
        String tid = db.getTerminalId();
        if (!TextUtils.isEmpty(tid)) {
            // Added after the protocol headers, so header() replaces any Tid already in the map;
            // an empty stored id leaves the header out.
            builder.header(HEADER_TID, tid);
        }
        // The key is the URL plus the fields in name order, so the same fields in another order
        // find the same Idf: url u with b=2, a=1 gives u|a=1|b=2.
        String idf = db.getIDF(Util.getActionKey(url, params), "");
        if (!TextUtils.isEmpty(idf)) {
            builder.header(OkHttpConnection.RESULT_IDF, idf);
        }
        // Without post, Request.Builder keeps its default GET and sends no body.
        if (post) {
            builder.post(createBody());
        }
        return builder.build();
    }

    protected RequestBody createBody() {
        return RequestBody.create(JSON, getBodyString());
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    public String getBodyString() {
        // Built from the map at call time, so it holds whatever fields are present when the
        // request is generated.
        return new JSONObject(params).toString();
    }
}
