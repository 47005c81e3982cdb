/*
 * Base of request callbacks. parseResponse turns the raw reply into a BaseResponse, and subclasses
 * then receive either that response or an error through the two abstract methods.
 */
package com.dalneno.http.core.callback;

import com.dalneno.http.base.OkHttpConnection;
import com.dalneno.http.core.BaseResponse;
import com.dalneno.http.core.RequestCall;

import okhttp3.Response;

/**
 * Receives the outcome of an enqueued request on the main thread.
 */
public abstract class Callback {

    /** Used when enqueue is given no callback: it ignores the outcome. */
    public static Callback callback = new Callback() {
        @Override
        public void onError(RequestCall call, int code, String msg, Exception e) {
        }

        @Override
        public void onResponse(BaseResponse response, String tag) {
        }
    };

    /** Called on the caller's thread just before the request is sent. */
    public void beforeExecute(RequestCall call, String tag) {
    }

    /** Decodes the reply on the network thread. */
    public BaseResponse parseResponse(RequestCall call, Response response, Class callbackClass, String tag) throws Exception {
        // The default decoding delegates to a fresh OkHttpConnection, passing only the call's URL
        // and the raw reply; override it to decode another way.
        return new OkHttpConnection().parseResponse(call.getUrl(), response);
    }

    public abstract void onError(RequestCall call, int code, String msg, Exception e);

    public abstract void onResponse(BaseResponse response, String tag);
}
