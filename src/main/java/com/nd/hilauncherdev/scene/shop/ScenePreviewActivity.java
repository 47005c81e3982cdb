/*
 * Shows a scene's previews one per screen, using the list and start index passed in the launching
 * intent, and moves to the next preview on each tap. onCreate chooses which intent extra holds the
 * list by whether a package name came with the intent, builds a single full-screen ImageView, and
 * hands the index to show(). show() brings the index into range and picks the image source: an
 * online URL loader, a drawable looked up by name in the named app's resources, or a decoded file.
 */
package com.nd.hilauncherdev.scene.shop;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.util.ImageUtils;

import java.util.ArrayList;

/**
 * A scene's previews full screen, one at a time; a tap shows the next. Local scenes give file
 * paths or, for app scenes, drawable names of their app; online ones give image addresses.
 */
public class ScenePreviewActivity extends Activity {

    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_ONLINE = 2;

    private ImageView image;
    private ArrayList<String> previews;
    private String packageName;
    private int type;
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives TYPE_LOCAL, so the list is then read as file paths or drawable
        // names.
        type = getIntent().getIntExtra("scene_preview_type", TYPE_LOCAL);
        packageName = getIntent().getStringExtra("extra_package_name");
        // The extra is chosen only by whether a package name is present: with one, the list holds
        // drawable names; without one, it holds paths or URLs.
        previews = getIntent().getStringArrayListExtra(packageName != null ? "extra_preview_pic_name_list" : "scene_preview_path");
        // An empty list keeps show() a no-op, so a missing extra does not fail later.
        if (previews == null) {
            previews = new ArrayList<String>();
        }
        current = getIntent().getIntExtra("scene_preview_current_screen", 0);
        image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going past the last preview is wrapped back to the first inside show().
                show(current + 1);
            }
        });
        setContentView(image);
        show(current);
    }

    /** Shows the preview at the index, wrapping round. */
    void show(int index) {
        if (previews.isEmpty()) {
            return;
        }
        // Adding the size before the modulo keeps a negative index in range: with 3 previews, -1
        // gives 2 and 3 gives 0. It also brings a start index from the intent into range.
        current = (index + previews.size()) % previews.size();
        String preview = previews.get(current);
        if (type == TYPE_ONLINE) {
            ImageUtils.loadImage(this, image, preview);
        } else if (packageName != null) {
            try {
                Resources res = getPackageManager().getResourcesForApplication(packageName);
                image.setImageDrawable(res.getDrawable(res.getIdentifier(preview, "drawable", packageName)));
            } catch (Exception e) {
                image.setImageDrawable(null);
            }
        } else {
            image.setImageBitmap(BitmapFactory.decodeFile(preview));
        }
    }
}
