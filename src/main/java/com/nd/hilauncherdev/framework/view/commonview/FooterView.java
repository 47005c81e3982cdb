/*
 * Builds a horizontal bar of equally wide buttons in the order they are added, so a child index is
 * a button's position for setBottomEnabled.
 */
package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A row of buttons at the foot of a list.
 */
public class FooterView extends LinearLayout {

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A button with its text and, when the id is not 0, an icon before it. */
    public void addButton(String text, int drawableRes, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        if (drawableRes != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        }
        button.setOnClickListener(listener);
        // Width 0 with weight 1 gives every button an equal share of the row.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** Buttons for the texts, with the icons when given. */
    public void addButtons(String[] texts, int[] drawables, OnClickListener[] listeners) {
        // texts sets the count; listeners, and drawables when not null, must be at least as long
        // or an index throws.
        for (int i = 0; i < texts.length; i++) {
            addButton(texts[i], drawables == null ? 0 : drawables[i], listeners[i]);
        }
    }

    public void setBottomEnabled(int index, boolean enabled) {
        // index counts children in the order they were added; an out-of-range index gives null
        // from getChildAt and throws here.
        getChildAt(index).setEnabled(enabled);
    }
}
