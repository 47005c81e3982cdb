package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' banner view. It makes no network call: a load with an ad unit
 * id shows, on the main thread, a banner naming that id; one without fails with
 * ERROR_CODE_INVALID_REQUEST.
 */
public class AdView extends FrameLayout {

    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No network call is made and the request is ignored: a text banner naming the id stands in
     * for the creative that Google Mobile Ads would serve.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                TextView banner = new TextView(getContext());
                banner.setGravity(Gravity.CENTER);
                banner.setText("Ad " + adUnitId);
                float density = getResources().getDisplayMetrics().density;
                addView(banner, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
                adListener.onAdLoaded();
            }
        });
    }
}
