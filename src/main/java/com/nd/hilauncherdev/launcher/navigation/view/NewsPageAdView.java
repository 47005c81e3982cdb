/*
 * A card that starts hidden and asks a two-link provider chain for one native ad. loadAdData sends
 * the request with this view as listener, and the load callbacks either fill the title and image
 * and show the card or hide it again. A tap on the card goes to the loaded ad, and the ad's own
 * click callback is passed on to the optional NativeAdClickListener. The slot from loadAdData is
 * kept so each loaded ad can carry it in its stat info.
 */
package com.nd.hilauncherdev.launcher.navigation.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.nd.android.launcherbussinesssdk.ad.NativeAdLoadListener;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.loader.provider.AdProvider;
import com.nd.android.launcherbussinesssdk.ad.loader.provider.AdmobProvider;
import com.nd.android.launcherbussinesssdk.ad.loader.provider.AdtimingProvider;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdRequestBuilder;
import com.nd.android.launcherbussinesssdk.ad.model.AdClickEvent;

import java.util.HashMap;

/**
 * An ad card of the news page: the native ad chain (AdMob, then Adtiming) fills it with an ad's
 * title and image; it stays hidden while it has none.
 */
public class NewsPageAdView extends FrameLayout implements NativeAdLoadListener {

    /** The page the cards' clicks are counted under: the news page. */
    public static final int STAT_PAGE_ID = 96010108;
    static final int TYPE_ADMOB = 3;
    static final int TYPE_ADTIMING = 7;

    /** Told when the card's ad is clicked. */
    public interface NativeAdClickListener {
        void onClick();
    }

    private final ImageView image;
    private final TextView title;
    private NativeAdClickListener clickListener;
    private AdBean ad;
    private int slot;

    public NewsPageAdView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.news_page_ad_view, this);
        image = (ImageView) findViewById(R.id.news_ad_image);
        title = (TextView) findViewById(R.id.news_ad_title);
        setVisibility(GONE);
        // Taps made before an ad loads, or after a failure, do nothing because ad is null then.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad != null) {
                    ad.performClick();
                }
            }
        });
    }

    public void setNativeAdClickListener(NativeAdClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * @param slot the card's ad slot, which is also its position in the click statistics
     */
    public void loadAdData(int slot) {
        this.slot = slot;
        Context context = getContext();
        AdProvider chain = new AdmobProvider(TYPE_ADMOB);
        chain.setNext(new AdtimingProvider(TYPE_ADTIMING));
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread. The slot is sent as both type and priority, and
        // limit and count of 1 ask for a single ad. The AdMob unit string is sent as both admob id
        // and media key, and the Adtiming placement as both placement id and source key.
        chain.load(new HashMap(), new Handler(), new AdRequestBuilder(context)
                .withType(slot)
                .withPriority(slot)
                .withLimit(1)
                .withCount(1)
                .withAdmobId(context.getString(R.string.news_ad_admob_unit_id))
                .withMediaKey(context.getString(R.string.news_ad_admob_unit_id))
                .withPlacementId(context.getString(R.string.news_ad_adtiming_placement))
                .withSourceKey(context.getString(R.string.news_ad_adtiming_placement))
                .withListener(this)
                .build());
    }

    @Override
    public void onAdLoaded(AdBean loaded) {
        // The stat info uses the slot from the most recent loadAdData call, so a second call made
        // before a result arrives changes the position that gets counted.
        ad = loaded;
        ad.setStatInfo(new AdBean.StatInfo(STAT_PAGE_ID, slot));
        title.setText(ad.getTitle());
        image.setImageDrawable(ad.getIcon());
        // An ad with no icon keeps its title but hides the image view.
        image.setVisibility(ad.getIcon() == null ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }

    @Override
    public void onLoadFailed(int errorCode) {
        // Clearing ad also makes any later card tap a no-op.
        ad = null;
        setVisibility(GONE);
    }

    @Override
    public void onAdClicked(AdClickEvent event) {
        if (clickListener != null) {
            clickListener.onClick();
        }
    }
}
