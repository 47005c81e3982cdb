package com.nd.hilauncherdev.scene.shop;

import android.view.View;
import android.widget.AdapterView;

/**
 * Lights the indicator dot of the preview in view.
 */
class PreviewSelectedListener implements AdapterView.OnItemSelectedListener {

    private final SceneShopDetailActivity activity;

    PreviewSelectedListener(SceneShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.indicator.setCurrent(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
