package com.nd.hilauncherdev.scene.shop;

import android.content.DialogInterface;

/**
 * A choice of the local scene operations dialog. Every operations array begins with Apply; the
 * longer ones go on with Preview, then Install.
 */
class OperateDialogClickListener implements DialogInterface.OnClickListener {

    private final SceneShopMainActivity activity;
    private final int arrayId;
    private final SimpleScene scene;

    OperateDialogClickListener(SceneShopMainActivity activity, int arrayId, SimpleScene scene) {
        this.activity = activity;
        this.arrayId = arrayId;
        this.scene = scene;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.applyScene(scene);
                break;
            case 1:
                activity.openPreview(scene);
                break;
            case 2:
                activity.installScene(scene);
                break;
            default:
                break;
        }
    }
}
