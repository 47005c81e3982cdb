package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.apps.magiclauncher.R;

/**
 * Says the online scenes came back empty.
 */
public class ResultEmptyView extends TextView {

    public ResultEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.scene_online_empty);
    }
}
