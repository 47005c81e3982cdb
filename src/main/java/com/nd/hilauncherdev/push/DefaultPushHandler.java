/*
 * Concrete push handler for the launcher. It builds notification RemoteViews by pushId, choosing
 * among several layouts and wiring buttons to PushMsgRedirectActivity intents. Debug info comes
 * from a local file or, failing that, a server POST. Shown and clicked reports go to HiAnalytics
 * with a network-state suffix. When a push message carries an item, the item is added to the
 * workspace on the given Handler, followed by a bubble and its dismissal.
 */
package com.nd.hilauncherdev.push;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import com.apps.magiclauncher.R;
import com.dalneno.android.launcher91.themeshop.uri.UriActions;
import com.dalneno.http.model.ServerResultHeader;
import com.nd.hilauncherdev.datamodel.PathConfig;
import com.nd.hilauncherdev.framework.view.bubble.LauncherBubbleView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.config.ConfigPreferences;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.FileReadUtil;
import com.nd.hilauncherdev.kitset.util.RomUtils;
import com.nd.hilauncherdev.kitset.util.StringUtil;
import com.nd.hilauncherdev.datamodel.DataModel;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherPushHelper;
import com.nd.hilauncherdev.launcher.LauncherViewHelper;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.net.ServerHttpRequest;
import com.nd.hilauncherdev.push.model.NotifyBigPicPushInfo;
import com.nd.hilauncherdev.push.model.NotifyPushInfo;
import com.nd.hilauncherdev.push.model.PushData;
import com.nd.hilauncherdev.push.model.PushMessage;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class DefaultPushHandler extends BasePushHandler {

    /**
     * Wait before adding the item when the launcher lacks window focus; the bubble is shifted by
     * the same amount.
     */
    static final long ITEM_DELAY_MS = 1000;
    /**
     * How long the bubble stays, counted from when BubbleRunnable is scheduled to when
     * BubbleDismissRunnable runs.
     */
    static final long BUBBLE_MS = 5000;

    @Override
    public String getDebugInfo() {
        // The application context from LauncherConstants may be null, in which case buildDebugInfo
        // returns "".
        Context context = LauncherConstants.getApplicationContext();
        return buildDebugInfo(context);
    }

    public String buildDebugInfo(Context context) {
        if (context == null)
            return "";

        // 存在调试文件时直接返回其内容，不再请求服务器
        // The file is only looked for in this app's own folder, which other apps cannot write.
        String filePath = context.getExternalFilesDir(null) + File.separator + "debug_push.txt";
        File mFile = new File(filePath);
        // A present debug_push.txt short-circuits everything: its content is returned and no
        // request is made.
        if (mFile != null && mFile.exists()) {
            return FileReadUtil.readFileContent(filePath);
        }

        // The request body carries three fields: app version, channel type and package name.
        JSONObject jsonObj = new JSONObject();
        String entity = "";
        try {
            jsonObj.put("ver", RomUtils.getAppVersion(context));
            jsonObj.put("ChannelType", ChannelUtil.channelType);
            jsonObj.put("Identifier", context.getPackageName());
            entity = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // A JSON failure returns "" before any network work starts.
            return "";
        }

        HashMap<String, String> headerMap = new HashMap<String, String>();
        // The header builder receives the finished body, so the entity must be built before this
        // call.
        ServerHttpRequest.addRequestHeaders(headerMap, context.getApplicationContext(), entity);
        // postRequest hands back its result directly, so the caller waits for the server's reply.
        ServerResultHeader server = new ServerHttpRequest("http://api.example/action.ashx/otheraction/9003").postRequest(headerMap, entity);
        // Only a non-null result flagged OK yields its JSON; a null or failed result gives "".
        if (server != null && server.isRequestOK()) {
            return server.getResponseJson();
        }
        return "";
    }

    @Override
    public String getCacheDir() {
        return PathConfig.CACHES_HOME_MARKET;
    }

    @Override
    public int getPushCount() {
        // Reads and writes both go through the ConfigPreferences singleton, so getPushCount sees
        // the last value passed to setPushCount.
        return ConfigPreferences.getInstance().getPushCount();
    }

    @Override
    public void setPushCount(int count) {
        ConfigPreferences.getInstance().setPushCount(count);
    }

    @Override
    public int getSmallIconRes() {
        return R.drawable.logo_mini;
    }

    @Override
    public RemoteViews createRemoteViews(NotifyPushInfo pushInfo) {
        Context context = LauncherConstants.getApplicationContext();
        // The basic layout sets title, icon and content, with no click target.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.push_notification_view_1);
        remoteViews.setTextViewText(R.id.title,pushInfo.getTitle());
        // A non-empty icon path is decoded from disk; otherwise the bitmap of the default icon
        // drawable is used.
        if(!StringUtil.isEmpty((CharSequence) pushInfo.getIconPath())){
            remoteViews.setImageViewBitmap(R.id.item_icon,
                    BitmapFactory.decodeFile(pushInfo.getIconPath()));
        }else{
            remoteViews.setImageViewBitmap(R.id.item_icon,
                    ((BitmapDrawable) context.getResources().getDrawable(getDefaultIconRes())).getBitmap());
        }
        remoteViews.setTextViewText(R.id.content,pushInfo.getContent());
        return remoteViews;
    }

    @Override
    public int getDefaultIconRes() {
        return R.drawable.logo_mini;
    }

    @Override
    public RemoteViews createStyledRemoteViews(NotifyPushInfo pushInfo, int pushId, int priority) {
        Context context = LauncherConstants.getApplicationContext();
        RemoteViews remoteViews = null;
        // pushId picks the layout: 1 reuses createRemoteViews, 2 adds a clickable icon button, and
        // any other id returns null.
        switch(pushId){
            case 1:
                remoteViews = createRemoteViews(pushInfo);
                break;

            case 2:
                remoteViews = new RemoteViews(context.getPackageName(),R.layout.push_notification_view_2);
                remoteViews.setTextViewText(R.id.title,pushInfo.getTitle());
                if(!StringUtil.isEmpty((CharSequence) pushInfo.getIconPath())){
                    remoteViews.setImageViewBitmap(R.id.item_icon,
                            BitmapFactory.decodeFile(pushInfo.getIconPath()));
                }else{
                    remoteViews.setImageViewBitmap(R.id.item_icon,
                            ((BitmapDrawable) context.getResources().getDrawable(getDefaultIconRes())).getBitmap());
                }
                remoteViews.setTextViewText(R.id.content,pushInfo.getContent());

                // Request code 1 with FLAG_CANCEL_CURRENT: a matching earlier PendingIntent is
                // cancelled and replaced, so the button carries this push's action, id and
                // priority.
                remoteViews.setOnClickPendingIntent(R.id.button_icon,
                        PendingIntent.getActivity(context, 1, PushMsgRedirectActivity.getRedirectIntent(context, pushInfo.getAction(), pushInfo.getId() + "", priority, pushInfo.redirectExtra), PendingIntent.FLAG_CANCEL_CURRENT));
                break;

            default:
                break;
        }
        return remoteViews;
    }

    @Override
    public RemoteViews createBigRemoteViews(NotifyBigPicPushInfo notifyBigPicPushInfo,
                                            Context context, Bitmap bmp, int pushId, int priority) {
        RemoteViews remoteViews = null;
        // pushId 1 to 5 choose big layouts and others return null. Cases 2, 4 and 5 catch
        // exceptions and return whatever was built before the exception, which may be null.
        switch (pushId) {
            case 1:
                // Layout 1 shows the picture only.
                remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.push_big_notification_view_1);
                remoteViews.setImageViewBitmap(R.id.big_pic, bmp);
                break;

            case 2:
                try {
                    remoteViews = new RemoteViews(context.getPackageName(),
                            R.layout.push_big_notification_view_2);
                    remoteViews.setImageViewBitmap(R.id.big_pic, bmp);
                    bindButtons(remoteViews, context, notifyBigPicPushInfo, priority);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                // Layout 3 shows the picture with a title and has no buttons.
                remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.push_big_notification_view_3);
                remoteViews.setImageViewBitmap(R.id.big_pic, bmp);
                remoteViews.setTextViewText(R.id.title_text, notifyBigPicPushInfo.getTitle());
                break;

            case 4:
                try {
                    remoteViews = new RemoteViews(context.getPackageName(),
                            R.layout.push_big_notification_view_4);
                    // The icon path is decoded here without the empty check that createRemoteViews
                    // makes.
                    remoteViews.setImageViewBitmap(R.id.item_icon,
                            BitmapFactory.decodeFile(notifyBigPicPushInfo.getIconPath()));
                    remoteViews.setImageViewBitmap(R.id.big_pic, bmp);
                    remoteViews.setTextViewText(R.id.title_text, notifyBigPicPushInfo.getTitle());
                    bindButtons(remoteViews, context, notifyBigPicPushInfo, priority);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                try {
                    remoteViews = new RemoteViews(context.getPackageName(),
                            R.layout.push_big_notification_view_5);
                    remoteViews.setImageViewBitmap(R.id.item_icon,
                            BitmapFactory.decodeFile(notifyBigPicPushInfo.getIconPath()));

                    String tempTitle = notifyBigPicPushInfo.getTitle();
                    // The title splits at the first "|": "Sale|2h ago" gives the title "Sale" and
                    // the time "2h ago", while "a|b|c" gives "a" and "b|c".
                    if (tempTitle.contains("|")) {
                        int index = tempTitle.indexOf("|");
                        remoteViews.setTextViewText(R.id.title_text, tempTitle.substring(0, index));
                        remoteViews.setTextViewText(R.id.update_time_text, tempTitle.substring(index + 1));
                    } else {
                        remoteViews.setTextViewText(R.id.title_text, tempTitle);
                        // Without a separator the time view is taken out of the layout.
                        remoteViews.setViewVisibility(R.id.update_time_text, View.GONE);
                    }
                    // Every "|" in the content becomes a line break, so "x|y" shows as two lines.
                    remoteViews.setTextViewText(R.id.content_text,
                            notifyBigPicPushInfo.getContent().replace("|", "\n"));

                    bindButtons(remoteViews, context, notifyBigPicPushInfo, priority);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
        return remoteViews;
    }

    /**
     * Each button is shown only when both its text and its action are non-empty. Its click opens
     * PushMsgRedirectActivity with the push id suffixed "_1" or "_2", so id 42 gives "42_1".
     */
    private void bindButtons(RemoteViews remoteViews, Context context,
                             NotifyBigPicPushInfo notifyBigPicPushInfo, int priority) {

        if (!StringUtil.isEmpty((CharSequence) notifyBigPicPushInfo.getButton1Text())
                && !StringUtil.isEmpty((CharSequence) notifyBigPicPushInfo.getButton1Action())) {
            remoteViews.setTextViewText(R.id.button_1_text, notifyBigPicPushInfo.getButton1Text());
            // Button 1 uses request code 1, the same code as the icon button in
            // createStyledRemoteViews; button 2 uses 2.
            remoteViews.setOnClickPendingIntent(R.id.button_1, PendingIntent.getActivity(context, 1, PushMsgRedirectActivity.getRedirectIntent(context, notifyBigPicPushInfo.getButton1Action(), notifyBigPicPushInfo.getId() + "_1", priority, notifyBigPicPushInfo.redirectExtra), PendingIntent.FLAG_CANCEL_CURRENT));
        } else {
            // GONE frees button 1's space, while a missing button 2 is INVISIBLE and keeps its
            // slot.
            remoteViews.setViewVisibility(R.id.button_1, View.GONE);
        }

        if (!StringUtil.isEmpty((CharSequence) notifyBigPicPushInfo.getButton2Text())
                && !StringUtil.isEmpty((CharSequence) notifyBigPicPushInfo.getButton2Action())) {
            remoteViews.setTextViewText(R.id.button_2_text, notifyBigPicPushInfo.getButton2Text());
            remoteViews.setOnClickPendingIntent(R.id.button_2, PendingIntent.getActivity(context, 2, PushMsgRedirectActivity.getRedirectIntent(context, notifyBigPicPushInfo.getButton2Action(), notifyBigPicPushInfo.getId() + "_2", priority, notifyBigPicPushInfo.redirectExtra), PendingIntent.FLAG_CANCEL_CURRENT));
        } else {
            remoteViews.setViewVisibility(R.id.button_2, View.INVISIBLE);
        }
    }

    @Override
    public void onDataReceived(PushData mDataReceived) {
    }

    @Override
    public void reportShown(String pushMsgId) {
        // The event name is the message id plus the network state, so "abc" becomes "abc_net" or
        // "abc_no_net".
        String event = pushMsgId;
        if (RomUtils.isNetworkAvailable(LauncherConstants.getApplicationContext())) {
            event += "_net";
        } else {
            event += "_no_net";
        }
        HiAnalytics.submitEvent(LauncherConstants.getApplicationContext(), 69210515, event);
    }

    @Override
    public void reportClicked(String pushMsgId) {
        String event = pushMsgId;
        if (RomUtils.isNetworkAvailable(LauncherConstants.getApplicationContext())) {
            event += "_net";
        } else {
            event += "_no_net";
        }

        // Uses the same event naming as reportShown but a different event constant.
        HiAnalytics.submitEvent(LauncherConstants.getApplicationContext(), 69210516, event);
    }

    @Override
    public int[] getPushIds() {
        // Supported ids come from LauncherPushHelper rather than being fixed here.
        return LauncherPushHelper.getSupportedPushIds();
    }

    @Override
    public void startDownload(String url, String fileName, String packageName, String iconUrl, String filetPath, int type) {
        // Always registers an APK-type download into LauncherConstants.WIFI_DOWNLOAD_PATH; the
        // other arguments pass through unchanged.
        UriActions.downloadManagerAction(FileType.FILE_APK.getId(), iconUrl, url, LauncherConstants.WIFI_DOWNLOAD_PATH, fileName, filetPath, packageName, type);
    }

    @Override
    public int getButton1Res() {
        return R.drawable.launcher_notify_btn1;
    }

    @Override
    public LauncherBubbleView createBubbleView(String url, int pushId, View anchorView) {
        // Arguments are passed straight through in the order the base declaration gives them.
        LauncherBubbleView bubbleView= LauncherViewHelper.createBubbleView(url, pushId, anchorView);
        return bubbleView;
    }

    @Override
    public int getButton2Res() {
        return R.drawable.launcher_notify_btn2;
    }

    /**
     * A push that brings an app item puts it on the launcher's workspace, at once when the
     * launcher is up, else after it has settled, and shows a bubble over it for a while.
     */
    @Override
    public void onMessageHandled(PushMessage pushMessage, Handler taskHandler) {
        Launcher launcher = DataModel.getLauncher();
        // Nothing is scheduled without an item or without a launcher from DataModel.
        if (pushMessage.item == null || launcher == null) {
            return;
        }
        ScreenViewGroup workspace = launcher.getWorkspace();
        // One delay is shared by the item add and the bubble: 0 when focused, otherwise
        // ITEM_DELAY_MS.
        long delay = 0;
        if (launcher.hasWindowFocus()) {
            // A Handler runs messages due at the same time in posting order, so the item is added
            // before the bubble runnable runs.
            taskHandler.post(new AddItemRunnable(pushMessage.item, workspace));
        } else {
            delay = ITEM_DELAY_MS;
            taskHandler.postDelayed(new AddItemDelayedRunnable(pushMessage.item, workspace), delay);
        }
        // Timeline: when focused, item and bubble at 0 ms and dismissal at 5000; when unfocused,
        // item and bubble at 1000 and dismissal at 6000.
        taskHandler.postDelayed(new BubbleRunnable(this, pushMessage, workspace), delay);
        taskHandler.postDelayed(new BubbleDismissRunnable(), delay + BUBBLE_MS);
    }


}
