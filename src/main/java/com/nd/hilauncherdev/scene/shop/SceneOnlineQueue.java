package com.nd.hilauncherdev.scene.shop;

import android.os.Handler;
import android.os.Looper;

import com.dalneno.http.model.ServerResultHeader;
import com.nd.hilauncherdev.launcher.config.ApplicationHolder;
import com.nd.hilauncherdev.net.ServerHttpRequest;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches pages of online scenes from the content server, one request after another; the
 * listener hears of each on the main thread.
 */
public class SceneOnlineQueue {

    public static final String LIST_URL = "http://api.example/action.ashx/sceneaction/5001";

    private static final SceneOnlineQueue INSTANCE = new SceneOnlineQueue();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static SceneOnlineQueue getInstance() {
        return INSTANCE;
    }

    /** Asks for the scenes [offset, offset + size). */
    public void request(final OnlineSceneRequestListener listener, final int offset, final int size) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServerResultHeader result = null;
                try {
                    String body = new JSONObject().put("Offset", offset).put("Size", size).toString();
                    HashMap<String, String> headers = new HashMap<String, String>();
                    ServerHttpRequest.addRequestHeaders(headers, ApplicationHolder.getContext(), body);
                    result = new ServerHttpRequest(LIST_URL).postRequest(headers, body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deliver(listener, result);
            }
        }).start();
    }

    private void deliver(final OnlineSceneRequestListener listener, final ServerResultHeader result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestStart();
                JSONArray scenes = null;
                try {
                    scenes = result != null && result.isRequestOK() ? new JSONObject(result.getResponseJson()).getJSONArray("Scenes") : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (scenes == null) {
                    listener.onRequestFailed();
                    return;
                }
                for (int i = 0; i < scenes.length(); i++) {
                    listener.onResponse(scenes.optString(i));
                }
                listener.onRequestSuccess();
            }
        });
    }
}
