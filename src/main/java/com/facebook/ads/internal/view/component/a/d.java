package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.adapters.i;
import com.facebook.ads.internal.h.f;

/**
 * Overlay that shows the content view centered above the call-to-action button.
 */
public class d extends b {
    // Screen width in pixels
    private static final int c =
        Resources.getSystem().getDisplayMetrics().widthPixels;

    /**
     * Wrapper around the content view. Its height is changed in a(..., percentage).
     */
    private final e d;

    /**
     * Create a component with the content view centered above the call-to-action button.
     *
     * @param context The current context.
     * @param contentView The view wrapped by the overlay.
     * @param progressBarModule The progress bar view, may be null.
     * @param advertiserModule The view shown at the top right corner of the content, may be null.
     * @param isNarrow Whether the content is narrow, which changes how the text is placed.
     * @param adapter The style adapter for the components.
     */
    public d(
        final Context context,
        final f adDataModel,
        final com.facebook.ads.internal.view.d.a fanAdViewListener,
        final View contentView,
        final @Nullable View progressBarModule,
        final @Nullable View advertiserModule,
        final boolean isNarrow,
        final i adapter) {
        super(context, adDataModel, fanAdViewListener, adapter, isNarrow);

        this.d =
            new e(
                context,
                contentView);
        // isNarrow decides whether the texts overlay the content or sit below it.
        this.d.a(progressBarModule, advertiserModule, getTextContainer(), isNarrow);

        // The call-to-action button is aligned to the bottom.
        final RelativeLayout.LayoutParams callToActionLayoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The button is pinned to the bottom with a margin of a on every side. The frame above it
        // takes the remaining height.
        callToActionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        callToActionLayoutParams.setMargins(
            a,
            a,
            a,
            a);

        getCtaButton().setLayoutParams(callToActionLayoutParams);

        final FrameLayout frameLayout = new FrameLayout(context);
        final RelativeLayout.LayoutParams frameLayoutLayoutParams =
            new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // The frame is laid out above the button, so the content never overlaps it.
        frameLayoutLayoutParams.addRule(RelativeLayout.ABOVE, getCtaButton().getId());

        frameLayout.setLayoutParams(frameLayoutLayoutParams);

        // Center the content view in the frame layout.
        final FrameLayout.LayoutParams contentViewLp =
            new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The wrapper is centered in the frame, with a horizontal margin of a on each side.
        contentViewLp.gravity = Gravity.CENTER;
        contentViewLp.setMargins(a, 0, a, 0);

        frameLayout.addView(
            this.d,
            contentViewLp);

        // The frame is added before the button, so the button is drawn on top of it.
        addView(frameLayout);

        addView(getCtaButton());
    }

    /**
     * Forwards the texts and progress to b, then resizes the content.
     */
    @Override
    public void a(
        final String elapsedTime,
        final String totalTime,
        final String tapPhoneForSound,
        final String replay,
        final String interrupted,
        final double percentage) {
        super.a(
            elapsedTime,
            totalTime,
            tapPhoneForSound,
            replay,
            interrupted,
            percentage);

        // Only a positive percentage resizes the content. Zero or negative leaves the last height.
        // Example: with a screen width of 1080, a = 40 and percentage 0.5, the height becomes 500.
        if (percentage > 0) {
            // Scale the content height by the given ratio
            final int newContentHeight = (int) ((c - a * 2) * percentage);
            this.d.a(newContentHeight);
        }
    }

    /**
     * Returns false here, where a_2 returns true.
     */
    @Override
    public boolean a() {
        return false;
    }

    @Override
    protected boolean b() {
        return false;
    }

    @Override
    protected boolean c() {
        return false;
    }
}
