/*
 * Passport variant of HttpRequest with the same headers and URL handling. Its createBody encrypts
 * the JSON text with 3DES in ECB mode under the fixed passport key.
 */
package com.dalneno.http.core.request;

import android.content.Context;

import com.dalneno.http.des.DESProtocol;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * A passport request: its body goes 3DES-encrypted with the passport key, as its replies come
 * back (BodyEncryptType 5).
 */
public class OSPassportRequest extends HttpRequest {

    /** The passport's 3DES key (24 bytes); a placeholder, the real key is not in the source. */
    public static final String CUSTOM_DESEDE_KEY = "PLACEHOLDER-DESEDE-KEY-0";

    public OSPassportRequest(Context context, String url, String tag, Map<String, String> headers,
                             Map<String, String> params) {
        super(context, url, tag, headers, params, true);
    }

    @Override
    protected RequestBody createBody() {
        try {
            // The body is encoded as UTF-8 before encryption, and it is encrypted again on every
            // generateRequest call.
            return RequestBody.create(JSON, DESProtocol.des3EncodeECB(CUSTOM_DESEDE_KEY, getBodyString().getBytes("UTF-8")));
        } catch (Exception e) {
            // Failures become an unchecked exception, so they surface from generateRequest rather
            // than as a checked error.
            throw new IllegalStateException("cannot encrypt the passport body", e);
        }
    }
}
