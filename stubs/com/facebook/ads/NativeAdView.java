package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for Audience Network's native ad template: a view of the type's height naming the ad.
 */
public class NativeAdView {

    /** The template heights, in dp. */
    public enum Type {
        HEIGHT_300(300);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    public static View render(Context context, NativeAd ad, Type type) {
        // Audience Network renders a full media template; this stub shows only the title.
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(ad.getAdTitle());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (type.height * context.getResources().getDisplayMetrics().density)));
        return view;
    }
}
