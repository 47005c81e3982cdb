package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.util.ImageUtils;

/**
 * The detail page's gallery of preview images, by their addresses.
 */
class PreviewAdapter extends BaseAdapter {

    private final Context context;
    private final SparseArray<String> previews;

    PreviewAdapter(Context context, SparseArray<String> previews) {
        this.context = context;
        this.previews = previews;
    }

    @Override
    public int getCount() {
        return previews.size();
    }

    @Override
    public Object getItem(int position) {
        return previews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        float density = context.getResources().getDisplayMetrics().density;
        image.setLayoutParams(new Gallery.LayoutParams((int) (135 * density), (int) (240 * density)));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtils.loadImage(context, image, previews.get(position));
        return image;
    }
}
