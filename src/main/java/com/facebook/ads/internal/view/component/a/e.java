package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.k.an;
import com.facebook.ads.internal.view.component.h;

/**
 * Layout that wraps the content view together with the text container, progress bar and
 * advertiser view shown upon it.
 */
final class e extends RelativeLayout {
    private final View a;
    /**
     * Container that receives the wrapped view, the advertiser view and the text and progress
     * overlay.
     */
    private final com.facebook.ads.internal.view.component.e b_3;

    /**
     * @param context The current context.
     * @param wrappedView The content view to wrap in this layout; its height can be changed later.
     */
    public e(Context context, final View wrappedView) {
        super(context);
        this.a = wrappedView;

        this.b_3 = new com.facebook.ads.internal.view.component.e(context);
        an.a(this.b_3);
    }

    /**
     * Replaces the wrapped view's layout params with full width and the given height, dropping any
     * rules set earlier.
     */
    public void a(int newHeight) {
        this.a.setLayoutParams(
            new LayoutParams(LayoutParams.MATCH_PARENT, newHeight));
    }

    /**
     * Layout the overlay content. Everything is added into the container, except the text
     * container of a non-narrow content, which is placed below the container.
     *
     * @param progressBarModule The view module to show progress bar.
     * @param advertiserModule The view module shown at the top right of the wrapped view.
     * @param textContainer The view module to show the texts.
     * @param isNarrowImage If true, the text is left aligned upon the wrapped view on a
     *                      gradient background; otherwise it is centered below it.
     */
    public void a(
        final @Nullable View progressBarModule,
        final @Nullable View advertiserModule,
        final @Nullable h textContainer,
        final boolean isNarrowImage) {
        // The wrapped view is added first so everything added later is drawn over it.
        b_3.addView(
            a,
            new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        // The advertiser view is a b.b square aligned to the wrapped view's top right, with a
        // margin of b.a.
        if (advertiserModule != null) {
            // Always align advertiser view to the top right.
            final RelativeLayout.LayoutParams advertiserLayoutParams =
                new LayoutParams(b.b, b.b);
            advertiserLayoutParams.addRule(RelativeLayout.ALIGN_TOP, a.getId());
            advertiserLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, a.getId());
            advertiserLayoutParams.setMargins(
                b.a,
                b.a,
                b.a,
                b.a);
            b_3.addView(advertiserModule, advertiserLayoutParams);
        }

        final LinearLayout textAndProgressBarContainer = new LinearLayout(getContext());
        textAndProgressBarContainer.setOrientation(LinearLayout.VERTICAL);
        final RelativeLayout.LayoutParams textAndProgressContainerLayoutParams =
            new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The overlay is aligned to the wrapped view's bottom edge, so the texts and progress bar
        // cover its lower part.
        textAndProgressContainerLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, a.getId());

        if (textContainer != null) {
            // A narrow image gets left-aligned texts inside the overlay on a gradient. Otherwise
            // the texts are centered and placed outside the container.
            if (isNarrowImage) {
                final LinearLayout.LayoutParams textContainerLayoutParams =
                    new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                textContainer.setAlignment(Gravity.LEFT);
                // Half of the usual margin on each side, e.g. 8 px when b.a is 16.
                textContainerLayoutParams.setMargins(
                    b.a / 2,
                    b.a / 2,
                    b.a / 2,
                    b.a / 2);

                textAndProgressBarContainer.addView(textContainer, textContainerLayoutParams);

                GradientDrawable bottomCallToActionDrawable =
                    new GradientDrawable(
                        GradientDrawable.Orientation.BOTTOM_TOP,
                        new int[]{
                            0x96000000,
                            0x00000000
                        }
                );
                bottomCallToActionDrawable.setCornerRadius(0f);
                bottomCallToActionDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

                an.a(textAndProgressBarContainer, bottomCallToActionDrawable);
            } else {
                final LayoutParams textContainerLayoutParams =
                    new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                textContainerLayoutParams.addRule(RelativeLayout.BELOW, b_3.getId());
                textContainerLayoutParams.setMargins(
                    0,
                    b.a,
                    0,
                    0);

                textContainer.setAlignment(Gravity.CENTER);

                // The texts are added to this layout, not to the container, so they sit below the
                // image instead of over it.
                addView(textContainer, textContainerLayoutParams);
            }
        }

        // The progress bar always goes into the overlay, after any texts, so it ends up at the
        // very bottom.
        if (progressBarModule != null) {
            final RelativeLayout.LayoutParams progressBarLayoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            textAndProgressBarContainer.addView(progressBarModule, progressBarLayoutParams);
        }

        // The overlay is added even when it has no children.
        b_3.addView(
            textAndProgressBarContainer,
            textAndProgressContainerLayoutParams);

        // The container wraps its height, so this layout's height follows the wrapped view's
        // height.
        addView(
            b_3,
            new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }
}
