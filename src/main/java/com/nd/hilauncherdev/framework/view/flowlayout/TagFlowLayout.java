/*
 * Rebuilds every chip from its adapter whenever the adapter reports a change, marking each chip
 * from the adapter's selected set. A tap flips that position in the same set unless it is fixed,
 * then hands the listener a copy of the set.
 */
package com.nd.hilauncherdev.framework.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;

/**
 * A flow of tag chips from a TagAdapter: a tap chooses or drops a tag, except a fixed one.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private TagSelectListener listener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setLayout(this);
        // setAdapter must come before any tap or data change, because onDataChanged reads the
        // adapter without a null check.
        onDataChanged();
    }

    public void setOnSelectListener(TagSelectListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    void onDataChanged() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View chip = adapter.getView(this, i, adapter.getItem(i));
            chip.setSelected(adapter.getSelected().contains(i));
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position, v);
                }
            });
            addView(chip);
        }
    }

    private void toggle(int position, View chip) {
        if (adapter.isFixed(position)) {
            return;
        }
        // remove returns false when the position was absent, so this one call drops a chosen tag
        // or, failing that, adds it.
        if (!adapter.getSelected().remove(position)) {
            adapter.getSelected().add(position);
        }
        chip.setSelected(adapter.getSelected().contains(position));
        if (listener != null) {
            // A copy, so the listener cannot alter the adapter's set.
            listener.onSelected(new HashSet<Integer>(adapter.getSelected()));
        }
    }
}
