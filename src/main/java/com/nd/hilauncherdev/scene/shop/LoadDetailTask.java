/*
 * Runs on a worker thread. It seeds the detail page's scene with the ids and, when the model lists
 * the scene, with its install type, package and thumbnail. It then posts the ids as JSON with
 * protocol headers, lets the activity parse the reply, and reports success or failure on the main
 * thread.
 */
package com.nd.hilauncherdev.scene.shop;

import android.os.Handler;
import android.os.Looper;

import com.dalneno.http.model.ServerResultHeader;
import com.nd.hilauncherdev.json.JsonData;
import com.nd.hilauncherdev.launcher.config.ApplicationHolder;
import com.nd.hilauncherdev.net.ServerHttpRequest;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads a scene's detail from the content server into the detail page's scene, which first takes
 * the listed scene's ids, install type and package.
 */
class LoadDetailTask implements Runnable {

    public static final String DETAIL_URL = "http://api.example/action.ashx/sceneaction/5002";

    private final SceneShopDetailActivity activity;
    private final String sceneId;
    private final String resId;

    LoadDetailTask(SceneShopDetailActivity activity, String sceneId, String resId) {
        this.activity = activity;
        this.sceneId = sceneId;
        this.resId = resId;
    }

    @Override
    public void run() {
        // Writes into the activity's scene object directly from this thread, before the main
        // thread is told anything.
        SimpleScene scene = activity.scene;
        SimpleScene listed = SimpleSceneDataModel.getInstance().getScene(sceneId);
        scene.sceneId = sceneId;
        scene.resId = resId;
        if (listed != null) {
            scene.installType = listed.installType;
            scene.packageName = listed.packageName;
            scene.thumbUrl = listed.thumbUrl;
        }
        // Stays false on an exception, a result that is not OK, or a failed parse, and all three
        // end in onLoadFailed.
        boolean loaded = false;
        try {
            String body = new JSONObject().put("sceneId", sceneId).put("resId", resId).toString();
            HashMap<String, String> headers = new HashMap<String, String>();
            // The headers are made from this exact body, which is then posted unchanged.
            ServerHttpRequest.addRequestHeaders(headers, ApplicationHolder.getContext(), body);
            ServerResultHeader result = new ServerHttpRequest(DETAIL_URL).postRequest(headers, body);
            // Parsing runs only when the request succeeded, and it runs on this worker thread.
            loaded = result.isRequestOK() && activity.parseSceneDetail(new JsonData(result.getResponseJson()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied into a final local so the anonymous runnable can read it.
        final boolean ok = loaded;
        // A handler on the main looper makes the activity's callbacks run on the UI thread, where
        // they may touch views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    activity.onDataReady();
                } else {
                    activity.onLoadFailed();
                }
            }
        });
    }
}
