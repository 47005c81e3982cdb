/*
 * Lifecycle each ad network wrapper follows: init first, then load, isReady and show, and destroy
 * when done.
 */
package com.nd.android.launcherbussinesssdk.provider;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.nd.android.launcherbussinesssdk.config.AdConfig;

public interface AdProvider {

    void init(@NonNull Activity activity,@NonNull AdConfig config);

    void load();

    boolean isReady();

    void show();

    void destroy(@NonNull Activity activity);
}
