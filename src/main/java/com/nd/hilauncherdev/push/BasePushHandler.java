/*
 * Abstract set of hooks the push module calls into: a subclass supplies notification RemoteViews,
 * icons, a cache directory, a stored push count, supported push ids, shown and clicked reports,
 * downloads and bubble views. The non-abstract methods are empty or return null or 0, so a
 * subclass overrides only the events and layouts it needs. A null from the RemoteViews builders
 * means no custom view for that push.
 */
package com.nd.hilauncherdev.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import com.nd.hilauncherdev.framework.view.bubble.LauncherBubbleView;
import com.nd.hilauncherdev.push.model.NotifyBigPicPushInfo;
import com.nd.hilauncherdev.push.model.NotifyPushInfo;
import com.nd.hilauncherdev.push.model.PushData;
import com.nd.hilauncherdev.push.model.PushMessage;
import com.nd.hilauncherdev.push.model.PushStatus;

public abstract class BasePushHandler {

    /**
     * DefaultPushHandler returns "" when neither a local file nor the server gives anything.
     */
    public abstract String getDebugInfo();

    /**
     * 获取缓存的文件目录
     */
    public abstract String getCacheDir();

    /**
     * 获取PushCount数
     */
    public abstract int getPushCount();

    /**
     * 设置PushCount数
     */
    public abstract void setPushCount(int count);

    /*
     * 获取支持的推送类型
     */
    public abstract int[] getPushIds();

    public abstract RemoteViews createRemoteViews(NotifyPushInfo pushInfo);

    /**
     * Returns null for every pushId, so styled layouts exist only where a subclass overrides this.
     */
    public RemoteViews createStyledRemoteViews(NotifyPushInfo pushInfo,
                                               int pushId, int priority) {
        return null;
    }

    /**
     * Same null default as the styled builder; DefaultPushHandler puts bmp into the chosen big
     * layout.
     */
    public RemoteViews createBigRemoteViews(
            NotifyBigPicPushInfo notifyBigPicPushInfo, Context context,
            Bitmap bmp, int pushId, int priority) {
        return null;
    }

    public abstract int getSmallIconRes();

    public abstract int getDefaultIconRes();


    /**
     * 全局接收数据处理
     */
    public void onDataReceived(PushData mElkeyData) {
    }

    /**
     * 展示推送通知
     */
    public void onNotificationShown(NotifyPushInfo pushInfo) {
    }

    public void onStart() {
    }

    /**
     * Empty by default; a subclass may inspect the push status before anything is shown.
     */
    public void onBeforeShow(Context context, PushStatus pushStatus) {

    }

    /**
     * 展示统计
     */
    public abstract void reportShown(String pushMsgId);

    /**
     * 点击统计
     */
    public abstract void reportClicked(String pushMsgId);

    /**
     * Does nothing by default; DefaultPushHandler uses taskHandler to schedule the workspace add,
     * the bubble and its dismissal.
     */
    public void onMessageHandled(PushMessage pushMessage, Handler taskHandler) {
    }

    /**
     * 开始一个下载
     */
    public abstract void startDownload(String url, String fileName,
                                       String packageName, String iconUrl, String filetPath, int type);

    /**
     * 传入按钮1的按钮背景
     */
    public int getButton1Res() {
        // 0 stands for no background here; DefaultPushHandler returns its own drawables for both
        // buttons.
        return 0;
    }

    /**
     * 传入按钮2的按钮背景
     */
    public int getButton2Res() {
        return 0;
    }

    /**
     * 构造气泡控件
     */
    public abstract LauncherBubbleView createBubbleView(String pushMessage, int locatinoId, View anchorView);

}
