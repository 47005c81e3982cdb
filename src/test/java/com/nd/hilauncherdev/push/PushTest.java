/*
 * Covers push delivery: PushEngine.deliver turns a PushMessage into a notification laid out by its
 * style, or into a workspace item with a bubble, and refuses an unknown style. Helpers build
 * messages, read analytics events back from the log under HiAnalytics.TAG, and inflate a
 * notification's RemoteViews so the texts can be read. Taps are followed by replaying the
 * PendingIntent's saved intent into PushMsgRedirectActivity. The last test points
 * DefaultPushHandler at a proxied ContentServer for debug info and checks that downloads are
 * queued on the system DownloadManager.
 */
package com.nd.hilauncherdev.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.TestSupport;
import com.nd.hilauncherdev.framework.view.bubble.LauncherBubbleView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.config.ConfigPreferences;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.info.AppInfo;
import com.nd.hilauncherdev.push.model.NotifyBigPicPushInfo;
import com.nd.hilauncherdev.push.model.NotifyPushInfo;
import com.nd.hilauncherdev.push.model.PushMessage;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowViewRootImpl;

import pushengine.PushEngine;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Priority is always 1; the style picks the layout: 1 and 2 map to their own layouts, 5
     * carries a big picture and 9 is refused.
     */
    private static PushMessage message(NotifyPushInfo info, int style) {
        PushMessage message = new PushMessage();
        message.info = info;
        message.style = style;
        message.priority = 1;
        return message;
    }

    /**
     * Returns the message of each log line under the analytics tag, in log order, so index 0 is
     * the earliest event of the test.
     */
    private static List<String> analytics() {
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(HiAnalytics.TAG)) {
            events.add(item.msg);
        }
        return events;
    }

    /**
     * Applies the collapsed or expanded RemoteViews into a throwaway parent to get real views
     * whose text can be read.
     */
    private static View show(Notification n, boolean big) {
        return (big ? n.bigContentView : n.contentView).apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void messagesShowInTheirStyleAndTapsReachTheRedirect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(PushEngine.deliver(app, message(new NotifyPushInfo("p1", "Hello", "World", "", "http://example.org/p1"), 1)));
        // deliver returns true for a shown message and false for style 9.
        assertFalse(PushEngine.deliver(app, message(new NotifyPushInfo("p9", "x", "y", "", ""), 9)));
        // Notifications are posted under the push id's hashCode, so each one is looked up that
        // way.
        Notification plain = shadowOf(nm).getNotification("p1".hashCode());
        assertEquals(R.layout.push_notification_view_1, plain.contentView.getLayoutId());
        assertEquals("World", ((TextView) show(plain, false).findViewById(R.id.content)).getText().toString());
        // Each successful delivery raises the push count: 1 here, 2 after the big-picture message.
        assertEquals(1, ConfigPreferences.getInstance().getPushCount());
        assertEquals("69210515 p1_net", analytics().get(0));

        // The content intent's saved intent, launched into the redirect activity, makes it start a
        // view of the message's URL and log a further event.
        Intent tap = shadowOf(plain.contentIntent).getSavedIntent();
        Robolectric.buildActivity(PushMsgRedirectActivity.class, tap).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("http://example.org/p1", opened.getDataString());
        assertTrue(analytics().contains("69210516 p1_net"));

        File picture = new File(app.getCacheDir(), "big.png");
        // A 4x4 PNG in the cache dir serves as the big picture; its path goes both into the info
        // and into bigPicPath.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PushMessage big = message(new NotifyBigPicPushInfo("p5", "Sale|12:00", "Line 1|Line 2", picture.getPath(), "", "Buy", "com.example.BUY", "", ""), 5);
        big.bigPicPath = picture.getPath();
        assertTrue(PushEngine.deliver(app, big));
        Notification bigOne = shadowOf(nm).getNotification("p5".hashCode());
        View expanded = show(bigOne, true);
        assertEquals("12:00", ((TextView) expanded.findViewById(R.id.update_time_text)).getText().toString());
        assertEquals("Line 1\nLine 2", ((TextView) expanded.findViewById(R.id.content_text)).getText().toString());
        // With the trailing fields empty, button_2 is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, expanded.findViewById(R.id.button_2).getVisibility());
        assertEquals(2, ConfigPreferences.getInstance().getPushCount());

        PushMessage styled = message(new NotifyPushInfo("p2", "Two", "Styled", "", "com.example.OPEN"), 2);
        assertTrue(PushEngine.deliver(app, styled));
        // Style 2 uses its own collapsed layout.
        assertEquals(R.layout.push_notification_view_2, shadowOf(nm).getNotification("p2".hashCode()).contentView.getLayoutId());
    }

    private static PushMessage appItem(String title, int cellX) {
        // Titles give each item a distinct push id; every item goes to screen 1 at the given
        // column, with a bubble URL of its own.
        PushMessage withItem = message(new NotifyPushInfo("p-" + title, "New app", "Try it", "", ""), 1);
        withItem.item = new AppInfo();
        withItem.item.title = title;
        withItem.item.screen = 1;
        withItem.item.cellX = cellX;
        withItem.bubbleUrl = "http://example.org/" + title;
        return withItem;
    }

    @Test
    public void anAppItemGoesOnTheWorkspaceWithItsBubble() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ViewGroup screen = launcher.getWorkspace().getCellLayoutAt(1);
        ViewGroup decor = (ViewGroup) launcher.getWindow().getDecorView();

        // The first start's dialog has the focus: the item waits for the launcher to settle.
        PushEngine.deliver(launcher, appItem("Maps", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.getChildCount());
        // After ITEM_DELAY_MS the item is placed and a LauncherBubbleView becomes the decor's top
        // child, removed again after BUBBLE_MS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DefaultPushHandler.ITEM_DELAY_MS));
        assertEquals("Maps", ((TextView) screen.getChildAt(0)).getText().toString());
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof LauncherBubbleView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DefaultPushHandler.BUBBLE_MS));
        assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof LauncherBubbleView);

        ((ShadowViewRootImpl) Shadow.extract(decor.getViewRootImpl())).callWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        PushEngine.deliver(launcher, appItem("Mail", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mail", ((TextView) screen.getChildAt(1)).getText().toString());
    }

    @Test
    public void debugInfoComesFromTheServerAndDownloadsGoToTheDownloadManager() throws Exception {
        ContentServer server = ContentServer.startAsProxy();
        // A file in shared storage does not stand in for the server's answer.
        File shared = new File(Environment.getExternalStorageDirectory(), "debug_push.txt");
        // The shared file holds an empty JSON object, yet getDebugInfo must return the Identifier
        // and Version from the server.
        FileWriter writer = new FileWriter(shared);
        writer.write("{}");
        writer.close();
        try {
            JSONObject info = new JSONObject(new DefaultPushHandler().getDebugInfo());
            assertEquals(RuntimeEnvironment.getApplication().getPackageName(), info.getString("Identifier"));
            assertEquals("5.3.0", info.getString("Version"));
        } finally {
            server.stop();
            TestSupport.noProxy();
        }
        // The download is handed to DownloadManager, which records exactly one request.
        new DefaultPushHandler().startDownload("http://api.example/download/app.apk", "app.apk", "com.example", "", "", 1);
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
    }
}
