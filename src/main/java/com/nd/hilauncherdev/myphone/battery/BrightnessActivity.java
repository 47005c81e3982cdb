/*
 * A brightness-only screen: onCreate sets the system brightness mode and level, overrides its own
 * window so the new level shows at once, and finishes in the same call.
 */
package com.nd.hilauncherdev.myphone.battery;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import com.nd.hilauncherdev.myphone.battery.util.SystemControls;

/**
 * Applies the brightness in its "brightness" extra (0 to 255; 0 is automatic) to the system
 * setting and to its own window, so that the screen changes at once, then closes.
 */
public class BrightnessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to BRIGHTNESS_MIN_VALUE, so it takes the automatic branch.
        int value = getIntent().getIntExtra("brightness", SystemControls.BRIGHTNESS_MIN_VALUE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (value == SystemControls.BRIGHTNESS_MIN_VALUE) {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            // BRIGHTNESS_OVERRIDE_NONE drops this window's own override, so the screen follows the
            // system's automatic level.
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
            // The window takes a fraction from 0 to 1. On the 0 to 255 scale, a value of 100 gives
            // about 0.39.
            params.screenBrightness = value / (float) SystemControls.BRIGHTNESS_MAX_VALUE;
        }
        getWindow().setAttributes(params);
        finish();
    }
}
