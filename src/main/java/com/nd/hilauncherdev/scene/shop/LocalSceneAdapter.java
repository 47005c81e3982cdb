/*
 * Backed by a list that starts empty and is replaced by reload from the scene model. reload does
 * not call notifyDataSetChanged, so callers reload and then notify the grid. getView reuses row
 * views, fills each with a thumbnail and a name, and marks the name when the scene id matches the
 * model's current one. thumbnail loads the first preview from the scene app's resources or from a
 * file path.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.magiclauncher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The local scenes' grid: each with its first preview and name, the current one marked.
 */
class LocalSceneAdapter extends BaseAdapter {

    private final Context context;
    private List<SimpleScene> scenes = new ArrayList<SimpleScene>();

    LocalSceneAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps in a new list without telling the grid, which goes on showing the old rows until
     * notified.
     */
    void reload() {
        scenes = SimpleSceneDataModel.getInstance().loadLocalScenes(context);
    }

    SimpleScene getScene(int position) {
        return scenes.get(position);
    }

    @Override
    public int getCount() {
        return scenes.size();
    }

    @Override
    public Object getItem(int position) {
        return scenes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given, so scrolling does not inflate a new row for each
        // item.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.scene_shop_grid_item, null);
        SimpleScene scene = scenes.get(position);
        ((ImageView) view.findViewById(R.id.scene_item_thumb)).setImageDrawable(thumbnail(context, scene));
        // Compares ids each time a row is drawn, so a change of current scene shows once the grid
        // redraws.
        boolean current = scene.sceneId.equals(SimpleSceneDataModel.getInstance().getCurrentSceneId());
        ((TextView) view.findViewById(R.id.scene_item_name)).setText(current
                ? context.getString(R.string.scene_current_mark, scene.name) : scene.name);
        return view;
    }

    /** The scene's first preview: a drawable of its app, or a file of its folder. */
    static Drawable thumbnail(Context context, SimpleScene scene) {
        try {
            if (scene.installType == SimpleScene.InstallType.APK) {
                Resources res = context.getPackageManager().getResourcesForApplication(scene.packageName);
                // Looks up the drawable that PREVIEW_NAME_FORMAT names for index 0 in the scene
                // app's package; getIdentifier returns 0 when there is none, which becomes null.
                int id = res.getIdentifier(String.format(SimpleScene.PREVIEW_NAME_FORMAT, 0), "drawable", scene.packageName);
                return id == 0 ? null : res.getDrawable(id);
            }
            // For a scene that is not an app, the first preview path is used; an empty list throws
            // here and the catch returns null.
            String path = scene.previewPaths.get(0);
            return path == null ? null : new android.graphics.drawable.BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(path));
        } catch (Exception e) {
            // Any failure, such as the scene's app not being installed, gives no thumbnail instead
            // of breaking the row.
            return null;
        }
    }
}
