/*
 * Builds simple shared views and a dialog with a check box. addLoadingView and addNoDataView make
 * a centered spinner or message and insert it through addCentered, which picks layout params by
 * parent type and clamps the index. createCheckDialog puts a CheckBox in an AlertDialog and
 * reports the box's state to one listener on OK and another on cancel.
 */
package com.nd.hilauncherdev.framework;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views that screens share: the loading and no-data views put into a page, the dialog with a
 * "don't ask again" box.
 */
public class ViewHelper {

    /** Told of a check dialog's button, with whether its box was ticked. */
    public interface CheckDialogListener {
        void onClick(Dialog dialog, boolean checked);
    }

    private static View addCentered(View view, View parent, int index) {
        // The parent must be a ViewGroup; any other View makes this cast throw ClassCastException.
        ViewGroup group = (ViewGroup) parent;
        // Inside a FrameLayout the child gets centered gravity. Other parents get plain full-size
        // params, so centering then depends on the child's own gravity, which both callers set.
        ViewGroup.LayoutParams params = group instanceof FrameLayout
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // An index past the child count is clamped so the view is appended; for example, index 5
        // in a parent with 2 children inserts at 2. Negative indexes pass through unchanged.
        group.addView(view, Math.min(index, group.getChildCount()), params);
        return view;
    }

    /** A spinner put into the page at the index; the caller hides it when the data is in. */
    public static View addLoadingView(Context context, View parent, int index) {
        LinearLayout loading = new LinearLayout(context);
        loading.setGravity(Gravity.CENTER);
        loading.addView(new ProgressBar(context));
        return addCentered(loading, parent, index);
    }

    /** The text put into the page at the index, for a list that has nothing. */
    public static View addNoDataView(Context context, View parent, int index, int textRes) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(textRes);
        return addCentered(text, parent, index);
    }

    /** A dialog with its message, a check box, and one button; -1 for no icon. */
    public static Dialog createCheckDialog(Context context, int iconRes, CharSequence title, CharSequence message,
                                           CharSequence okText, CharSequence checkText,
                                           final CheckDialogListener ok, final CheckDialogListener cancel) {
        final CheckBox check = new CheckBox(context);
        check.setText(checkText);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(check);
        if (iconRes != -1) {
            builder.setIcon(iconRes);
        }
        final AlertDialog dialog = builder.create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The listener receives the AlertDialog itself, not the DialogInterface passed in,
                // plus the box's state at the moment of the tap.
                ok.onClick(dialog, check.isChecked());
            }
        });
        // The cancel listener fires when the dialog is cancelled, for example by the back key, not
        // when OK dismisses it. Both listeners are called without null checks, so neither may be
        // null.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                cancel.onClick(dialog, check.isChecked());
            }
        });
        return dialog;
    }
}
