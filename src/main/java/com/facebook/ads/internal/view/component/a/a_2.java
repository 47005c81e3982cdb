/*
 * Builds the full-size ad overlay that the factory c picks in landscape, or when the content
 * scaled to screen width would be taller than the space left. The content view fills the
 * component. Over it, a container pinned to the bottom carries a dark-to-clear gradient and a row
 * or column holding the text container and call-to-action button, with an optional progress bar
 * below them. An optional square advertiser view goes in the top right corner, shifted down by
 * offsetY.
 */
package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.adapters.i;
import com.facebook.ads.internal.h.f;
import com.facebook.ads.internal.k.an;

/**
 * Overlay that shows the content view full size, the text container and call-to-action button
 * on a gradient at the bottom, an optional progress bar below them and an optional advertiser
 * view in the top right corner.
 */
public class a_2 extends b {
    public a_2(
        final Context context,
        final f adDataModel,
        final com.facebook.ads.internal.view.d.a fanAdViewListener,
        final View contentView,
        final @Nullable View progressBarModule,
        final @Nullable View advertiserModule,
        final int offsetY,
        final i adapter,
        final boolean alignTextVerically) {
        super(context, adDataModel, fanAdViewListener, adapter, true);

        final RelativeLayout bottomRelativeContainer = new RelativeLayout(context);
        final RelativeLayout.LayoutParams fullParentLayoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        fullParentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Drawn from the bottom up: the darker first color sits at the bottom edge and fades to
        // fully transparent at the top, keeping the text legible over the content view.
        GradientDrawable bottomCallToActionDrawable =
            new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] {
                    0x96000000,
                    0x00000000
                });
        bottomCallToActionDrawable.setCornerRadius(0f);
        bottomCallToActionDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        an.a(bottomRelativeContainer, bottomCallToActionDrawable);

        // Contains the text container and the call-to-action button
        final LinearLayout contentLinearContainer = new LinearLayout(context);
        // c passes true only in landscape, giving a row with the text beside the button; otherwise
        // the text sits above the button in a column.
        contentLinearContainer.setOrientation(
            alignTextVerically ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        contentLinearContainer.setGravity(Gravity.BOTTOM);
        an.a(contentLinearContainer);
        final RelativeLayout.LayoutParams contentLayoutParams =
            new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // With a progress bar below, only half of the bottom margin is used.
        contentLayoutParams.setMargins(
            a,
            0,
            a,
            progressBarModule == null ? a : (a / 2));

        final LinearLayout.LayoutParams callToActionLayoutParams =
            new LinearLayout.LayoutParams(
                alignTextVerically ? LinearLayout.LayoutParams.WRAP_CONTENT :
                    LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // The margin a separates the two children: it goes on the button's left in the row and on
        // its top in the column.
        callToActionLayoutParams.setMargins(
            alignTextVerically ? a : 0,
            alignTextVerically ? 0 : a,
            0,
            0);

        final LinearLayout.LayoutParams textContainerLayoutParams =
            new LinearLayout.LayoutParams(
                alignTextVerically ? 0 : LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        textContainerLayoutParams.setMargins(0, 0, 0, 0);
        // In the row, width 0 with weight 1 gives the text container all the width the
        // wrap-content button leaves, so a long text cannot push the button out.
        textContainerLayoutParams.weight = 1f;

        contentLinearContainer.addView(getTextContainer(), textContainerLayoutParams);
        contentLinearContainer.addView(getCtaButton(), callToActionLayoutParams);

        bottomRelativeContainer.addView(contentLinearContainer, contentLayoutParams);
        // The progress bar is optional; whether it is present also decides the halved bottom
        // margin of the content container above.
        if (progressBarModule != null) {
            final RelativeLayout.LayoutParams progressBarLayoutParams =
                new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            progressBarLayoutParams.setMargins(0, 0, 0, 0);
            progressBarLayoutParams.addRule(RelativeLayout.BELOW, contentLinearContainer.getId());
            bottomRelativeContainer.addView(progressBarModule, progressBarLayoutParams);
        }

        final RelativeLayout.LayoutParams contentViewLayoutParams =
            new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Added first, so the bottom container and advertiser view, added later, are drawn over
        // the content view.
        addView(contentView, contentViewLayoutParams);
        // ALIGN_PARENT_BOTTOM on these params pins the gradient container to the bottom edge, only
        // as tall as its children need.
        addView(bottomRelativeContainer, fullParentLayoutParams);

        if (advertiserModule != null) {
            final RelativeLayout.LayoutParams advertiserModuleLayoutParams =
                new RelativeLayout.LayoutParams(b, b);
            advertiserModuleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            advertiserModuleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Only the top margin carries offsetY; with offsetY 40 the view sits a + 40 pixels
            // from the top and a from the right.
            advertiserModuleLayoutParams.setMargins(
                a,
                a + offsetY,
                a,
                a);

            addView(advertiserModule, advertiserModuleLayoutParams);
        }
    }

    /**
     * Always true for this full-size layout, whereas d's override returns false.
     */
    @Override
    public boolean a() {
        return true;
    }
}
