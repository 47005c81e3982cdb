/*
 * Abstract receiver for a news fetch. By default, errors raised before the request goes out take
 * the same onFail path as failed requests.
 */
package com.dalneno.android.launcher.newsdk.present;

import com.dalneno.android.launcher.newsdk.model.NewsResult;

/**
 * Receives a page of news, or why none came.
 */
public abstract class FetchNewsCallback {

    protected abstract void onSuccess(NewsResult result);

    protected abstract void onFail(int code, String message);

    /** An error before the request went out: reported as a failure. */
    public void onError(int code, String message) {
        onFail(code, message);
    }
}
