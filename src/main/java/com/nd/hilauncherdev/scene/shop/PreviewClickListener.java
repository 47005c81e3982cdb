package com.nd.hilauncherdev.scene.shop;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped preview opens full screen, at that preview.
 */
class PreviewClickListener implements AdapterView.OnItemClickListener {

    private final SceneShopDetailActivity activity;

    PreviewClickListener(SceneShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openPreview(activity.scene, position);
    }
}
