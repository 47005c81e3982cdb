package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nd.hilauncherdev.datamodel.DataModel;
import com.nd.hilauncherdev.framework.view.bubble.LauncherBubbleView;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.info.AppInfo;
import com.nd.hilauncherdev.launcher.settings.SettingsPreference;

/**
 * Makes the views of the launcher's items and bubbles.
 */
public class LauncherViewHelper {

    /** An app's icon over its title; a tap opens the app. */
    public static View createItemView(final AppInfo item) {
        final Context context = DataModel.getLauncher();
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setText(item.title);
        view.setTextColor(SettingsPreference.getInstance().getAppColor());
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, SettingsPreference.getInstance().getAppNameSize());
        if (item.iconBitmap != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(context.getResources(), item.iconBitmap), null, null);
        }
        view.setTag(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.intent != null) {
                    IntentUtils.startActivity(context, item.intent);
                }
            }
        });
        return view;
    }

    /**
     * A bubble over the anchor view telling of a push.
     *
     * @param url    what a tap on the bubble opens
     * @param pushId the push's style
     */
    public static LauncherBubbleView createBubbleView(String url, int pushId, View anchor) {
        return new LauncherBubbleView(anchor.getContext(), url, anchor);
    }
}
