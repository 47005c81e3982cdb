package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

/**
 * A page of the scene shop; its appear layer fades in when the page is shown.
 */
public class SceneContentLayer extends FrameLayout {

    private ViewGroup appearLayer;

    public SceneContentLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppearLayer(ViewGroup layer) {
        appearLayer = layer;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (appearLayer != null) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            appearLayer.startAnimation(fadeIn);
        }
    }
}
