package com.nd.hilauncherdev.launcher.navigation.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An ad card of the news page; it stays hidden until it has an ad to show.
 */
public class NewsPageAdView extends FrameLayout {

    /** Told when the card's ad is clicked. */
    public interface NativeAdClickListener {
        void onClick();
    }

    private NativeAdClickListener clickListener;

    public NewsPageAdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setNativeAdClickListener(NativeAdClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * @param slot the card's ad slot
     */
    public void loadAdData(int slot) {
    }
}
