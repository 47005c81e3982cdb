package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.Nullable;
import android.support.v4.graphics.ColorUtils;
import android.view.View;

import com.facebook.ads.internal.adapters.i;
import com.facebook.ads.internal.h.f;
import com.facebook.ads.internal.k.an;
import com.facebook.ads.internal.view.c.b.q;

/**
 * Factory for creating overlay components
 */
public class c {
    // Screen height & width for calculation of different component ratio
    private static final int a = an.a.heightPixels;
    /**
     * Both screen dimensions are read once, when the class is initialized. Later rotation does not
     * update them.
     */
    private static final int b = an.a.widthPixels;

    /**
     * Calculation of the total available height for the content view after the
     * offset and paddings are subtracted.
     */
    private static int a(final int offsetY) {
        // Subtract padding between layout edge and content area
        final int childContentHeight =
            an.a(16) +
            com.facebook.ads.internal.view.component.a_2.a * 2 +
            d.a * 2;

        // Example: with a screen height of 1920, offsetY of 100 and 200 px of paddings, 1620 px
        // remain for the content.
        return a - offsetY - childContentHeight;
    }

    /**
     * Same as the full overload, without a progress bar or an advertiser view.
     */
    public static b a(
            final Context context,
            final f adDataModel,
            final com.facebook.ads.internal.view.d.a adViewListener,
            final View contentView,
            final i portraitAdapter,
            final i landscapeAdapter,
            final int offsetY,
            final int orientation,
            final int width,
            final int height) {
        return a(
                context,
                adDataModel,
                adViewListener,
                contentView,
                portraitAdapter,
                landscapeAdapter,
                offsetY,
                orientation,
                width,
                height,
                null,
                null);
    }

    /**
     * Chooses between the full-size layout a_2 and the centered layout d.
     */
    public static b a(
        final Context context,
        final f adDataModel,
        final com.facebook.ads.internal.view.d.a adViewListener,
        final View contentView,
        final i portraitAdapter,
        final i landscapeAdapter,
        final int offsetY,
        final int orientation,
        final int width,
        final int height,
        final @Nullable q progressBarModule,
        final @Nullable View advertiserModule) {
        // Pick the adapter for the current orientation.
        final i adapter =
            orientation == Configuration.ORIENTATION_PORTRAIT
                ? portraitAdapter
                : landscapeAdapter;

        // Use the full-size layout in landscape or when the scaled content does not fit.
        final boolean preferHorizontalLayout =
            a(
                orientation,
                width,
                height,
                offsetY);

        // The progress bar takes the adapter's color for the chosen layout, with alpha forced to
        // 128 (about half opaque).
        if (progressBarModule != null) {
            progressBarModule.setProgressBarColor(
                ColorUtils.setAlphaComponent(
                    adapter.a(preferHorizontalLayout),
                    128));
        }

        // In landscape, a_2 gets true for its row layout. In portrait, it always gets false.
        return preferHorizontalLayout ? new a_2(
                context,
                adDataModel,
                adViewListener,
                contentView,
                progressBarModule,
                advertiserModule,
                offsetY,
                adapter,
                orientation == Configuration.ORIENTATION_LANDSCAPE) :
            new d(
                context,
                adDataModel,
                adViewListener,
                contentView,
                progressBarModule,
                advertiserModule,
                a(width, height),
                adapter);
    }

    /**
     * The content counts as narrow below a width/height ratio of 0.9, e.g. 800x1000 gives 0.8. A
     * non-positive height gives -1, so it also counts as narrow.
     */
    private static boolean a(final int width, final int height) {
        return c(width, height) < 0.9;
    }

    /**
     * Determines if the content view, scaled to the screen width, is taller than the
     * available height.
     */
    private static boolean a(
        final int width,
        final int height,
        final int offsetY) {
        // True when the content, scaled to the screen width, needs more height than is available.
        return a(offsetY) < b(width, height);
    }

    /**
     * Determines if we should employ the full-size layout: always in landscape, otherwise
     * when the content view does not fit.
     */
    private static boolean a(
        final int orientation,
        final int width,
        final int height,
        final int offsetY) {
        // Landscape short-circuits, so the fit check only runs in portrait.
        return orientation == Configuration.ORIENTATION_LANDSCAPE ||
            a(width, height, offsetY);
    }

    private static int b(final int width, final int height) {
        // Example: with 1000 px of usable width and 1600x900 content, the ratio is 1.78 and the
        // height is 562. A non-positive height gives a negative result. A zero width gives an
        // infinite quotient, which the int cast clamps to Integer.MAX_VALUE.
        return (int) ((b - d.a * 2) / c(width, height));
    }

    /**
     * @return Aspect ratio width / height, or -1 if the height is not positive.
     */
    private static float c(final int width, final int height) {
        return height > 0 ? ((float) width / height) : -1;
    }
}
