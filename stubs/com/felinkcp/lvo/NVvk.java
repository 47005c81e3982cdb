package com.felinkcp.lvo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.felinkcp.op.vn.NatWp;

/**
 * Stand-in for the Mobovee offer SDK's offer response, under its short (ProGuard) name. It makes
 * no network call: a request with a key answers, on the main thread, with as many offers as asked,
 * built from the key; one without a key answers with none.
 */
public class NVvk {

    private final String key;
    private final int count;
    private int offerSize;

    public NVvk(Context context, String key, int count) {
        this.key = key;
        this.count = count;
    }

    public void load(final NatWp listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                offerSize = TextUtils.isEmpty(key) ? 0 : Math.max(count, 0);
                listener.a();
            }
        });
    }

    public int getOfferSize() {
        return offerSize;
    }

    /** The title of offer i. */
    public String getTitle(int index) {
        return "Offer " + (index + 1) + " of " + key;
    }
}
