/*
 * Shows a single text view saying an update is available, with the application's name put into the
 * message; it does no other work.
 */
package com.nd.hilauncherdev.upgrade;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.apps.magiclauncher.R;

/**
 * Stand-in for the upgrade screen, which has no update service behind it here: it names the
 * update that the notification told of.
 */
public class UpdateVersionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // The view is built in code with no layout file.
        text.setText(getString(R.string.update_version_available, getString(R.string.application_name)));
        setContentView(text);
    }
}
