/*
 * Holds no scene list of its own: the count and the rows are read from the SimpleSceneDataModel
 * singleton on every call. After that model changes, the grid shows the change only once
 * notifyDataSetChanged runs.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.kitset.util.ImageUtils;

/**
 * The grid of the online page last fetched: each scene's thumbnail and name.
 */
class OnlineSceneAdapter extends BaseAdapter {

    private final Context context;

    OnlineSceneAdapter(Context context) {
        this.context = context;
    }

    SimpleScene getScene(int position) {
        return SimpleSceneDataModel.getInstance().getSceneAt(position);
    }

    @Override
    public int getCount() {
        return SimpleSceneDataModel.getInstance().size();
    }

    @Override
    public Object getItem(int position) {
        return getScene(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the model's order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; otherwise a new row is inflated without a
        // parent. The two views looked up below must exist in that layout.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.scene_shop_grid_item, null);
        SimpleScene scene = getScene(position);
        ImageUtils.loadImage(context, (ImageView) view.findViewById(R.id.scene_item_thumb), scene.thumbUrl);
        ((TextView) view.findViewById(R.id.scene_item_name)).setText(scene.name);
        return view;
    }
}
