/*
 * Activity that only sets its window title to the variety widget's name string and shows no
 * content of its own.
 */
package com.nd.hilauncherdev.widget.variety;

import android.app.Activity;
import android.os.Bundle;

import com.apps.magiclauncher.R;

/**
 * Where the variety widget's templates are chosen; it names the widget.
 */
public class VarietyTemplatesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.widget_variety_title);
    }
}
