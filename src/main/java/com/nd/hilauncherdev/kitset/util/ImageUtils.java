/*
 * Each load first checks a 4 MB bitmap cache keyed by URL. On a miss it downloads on one of two
 * worker threads, decodes the image, caches it and posts the bitmap back to the main thread. The
 * view's tag holds the latest requested URL and gates that post.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.dalneno.http.Corgi;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images from the network into views, off the main thread, through a memory cache.
 */
public class ImageUtils {

    /**
     * Size is counted in bytes through getByteCount, so the 4 MB bound applies to pixel memory,
     * not to the number of entries.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    /** A recycled view shows only the image of the last URL it was given. */
    public static void loadImage(Context context, final ImageView view, final String url) {
        view.setTag(url);
        Bitmap cached = TextUtils.isEmpty(url) ? null : CACHE.get(url);
        // On a miss this sets null and clears the old image, so a recycled view never shows a
        // stale picture while loading.
        view.setImageBitmap(cached);
        if (cached != null || TextUtils.isEmpty(url)) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap == null) {
                    return;
                }
                CACHE.put(url, bitmap);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Applies the bitmap only if the view still wants this URL; otherwise a
                        // newer loadImage call has replaced the tag.
                        if (url.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap fetch(String url) {
        try (Response response = Corgi.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Non-2xx, empty or undecodable replies give null, and a failed load is not cached, so
            // the next call tries again.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            byte[] bytes = response.body().bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }
}
