/*
 * Wraps an ad view in a full-screen dialog with a cancel button above it and shows it at once. It
 * returns the dialog so the caller can also dismiss it.
 */
package com.soltato.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Shows an ad view over the screen, with a button that closes it; its listener hears the close.
 */
public class OverlayAdPlatform {

    public static Dialog showOverlay(Context context, View adView, final AdListener2 listener) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(context);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here reaches the listener through the dismiss listener below, so the
                // back key, this button and the caller all report the close the same way.
                dialog.dismiss();
            }
        });
        content.addView(close);
        // The ad view must not already have a parent, because addView throws otherwise. It fills
        // the width and takes its own height.
        content.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The listener is optional; when it is null, the close goes unreported.
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        dialog.show();
        return dialog;
    }
}
