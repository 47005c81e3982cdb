/*
 * OkHttp interceptor that swaps a request's body for a gzipped copy before passing it down the
 * chain. It sends the untouched request when there is nothing to compress or when compression
 * yields null.
 */
package com.dalneno.http.base;

import com.dalneno.http.des.DESProtocol;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Sends the request body gzipped, with Content-Encoding: gzip.
 */
class GzipRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        RequestBody body = original.body();
        // No body means nothing to compress; an existing Content-Encoding means an encoding was
        // already chosen, and gzipping again would mislabel the bytes.
        if (body == null || original.header("Content-Encoding") != null) {
            return chain.proceed(original);
        }
        Buffer buffer = new Buffer();
        // The whole body is read into memory before compression.
        body.writeTo(buffer);
        byte[] gzipped = DESProtocol.gZip(buffer.readByteArray());
        if (gzipped == null) {
            return chain.proceed(original);
        }
        return chain.proceed(original.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(original.method(), RequestBody.create(body.contentType(), gzipped))
                .build());
    }
}
