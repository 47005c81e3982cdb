/*
 * Loads Adtiming native ads once the SDK reports it is ready. init starts the SDK with the app key
 * from resources, and its callback sets the shared ready flag. load either creates a NativeAd for
 * the request's source key with a listener that delivers the result, or passes the request down
 * the chain when the key is unusable or the SDK is not ready.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.provider;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norlanex.mdt.sdk.AdtAds;
import com.norlanex.mdt.sdk.ad.nativead.NativeAd;
import com.dalneno.android.launcher91.business.R;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdConfig;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdRequest2;
import com.nd.hilauncherdev.kitset.util.StringUtil;

import java.util.Map;
import java.util.Set;

public class AdtimingProvider extends AdProvider {
    /**
     * Shared by every Adtiming provider. It is false until AdtimingInitCallback.onSuccess runs,
     * and onError sets it back to false.
     */
    static boolean cacheReady = false;
    /**
     * Latest ad delivered by AdtimingNativeListener, which reads it again when a click arrives.
     */
    AdBean adResult;

    public AdtimingProvider(int type) {
        super(type);
    }

    public static void init(Context context) {
        final long beginTime = System.currentTimeMillis();
        AdtAds.init(context, context.getString(R.string.adtiming_sdk_app_key), new AdtimingInitCallback(beginTime));
    }

    @Override
    public void load(Map params, Handler handler, AdRequest2 request2) {
        Context context = request2.getContext();
        // For example, a source key of "0", or a call made before init succeeds, skips straight to
        // the next provider or fails with 1000.
        if (StringUtil.isEmpty((CharSequence) request2.getSourceKey())
                || "0".equals(request2.getSourceKey())
                || !isReady()) {
            if (getNext() != null) {
                getNext().load(params, handler, request2);
            } else {
                request2.getAdSource().onLoadFailed(request2, 1000);
            }
            // Returning here keeps a NativeAd from being created for an unusable request.
            return;
        }

        final long beginTime = System.currentTimeMillis();

        Log.e("pdw", "start load adtiming-native ad");
        // A new NativeAd is made for each load, and the listener keeps it so it can wrap the
        // result.
        NativeAd nativeAd = new NativeAd(context, request2.getSourceKey());
        nativeAd.setListener(new AdtimingNativeListener(this, beginTime, request2, nativeAd, params, handler));
        nativeAd.loadAd(context);
    }

    /**
     * 当前无此类广告申请接口
     */
    @Override
    public void loadOffers(Set offers, Handler handler, AdConfig config) {
        // 当前无此类广告申请接口
    }

    @Override
    public void loadBackup(Set offers, Handler handler, AdConfig config) {
        // 当前无此类广告申请接口
    }

    @Override
    public boolean isReady() {
        return cacheReady;
    }
}
