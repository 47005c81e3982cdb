package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.adapters.i;
import com.facebook.ads.internal.h.f;
import com.facebook.ads.internal.k.an;
import com.facebook.ads.internal.view.component.h;

/**
 * Stand-in for Audience Network's overlay layout base (a ProGuard name): the ad's text container
 * and its call-to-action button, which the layouts place.
 */
public abstract class b extends RelativeLayout {

    /** The layouts' margin. */
    public static final int a = an.a(16);
    /** The side of the advertiser square. */
    public static final int b = an.a(40);

    private final h textContainer;
    private final Button ctaButton;

    public b(Context context, f adDataModel, final com.facebook.ads.internal.view.d.a listener, i adapter, boolean narrow) {
        super(context);
        textContainer = new h(context, adDataModel.a(), adDataModel.b());
        ctaButton = new Button(context);
        ctaButton.setText(adDataModel.c());
        ctaButton.setBackgroundColor(adapter.a(a()));
        an.a(ctaButton);
        ctaButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    public h getTextContainer() {
        return textContainer;
    }

    public View getCtaButton() {
        return ctaButton;
    }

    /** Whether the layout is the full-size one. */
    public abstract boolean a();

    protected boolean b() {
        return true;
    }

    protected boolean c() {
        return true;
    }

    /** A video's times and texts: the stand-in has no video, so nothing shows them. */
    public void a(String elapsedTime, String totalTime, String tapPhoneForSound, String replay, String interrupted, double percentage) {
    }
}
