package pushengine;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.nd.hilauncherdev.push.BasePushHandler;
import com.nd.hilauncherdev.push.PushMsgRedirectActivity;
import com.nd.hilauncherdev.push.model.NotifyBigPicPushInfo;
import com.nd.hilauncherdev.push.model.PushMessage;
import com.nd.hilauncherdev.push.model.PushStatus;

/**
 * Stand-in for the outside push service's client engine. Its caller delivers the messages (as the
 * push service would); the engine shows each whose style the registered handler supports, as the
 * handler builds it, counts it, reports it shown, and then lets the handler act on the message.
 * Taps land in PushMsgRedirectActivity, which reports them through the handler.
 */
public class PushEngine {

    private static BasePushHandler handler;

    public static void register(BasePushHandler pushHandler) {
        handler = pushHandler;
        handler.onStart();
    }

    /** @return whether the message was shown */
    public static boolean deliver(Context context, PushMessage message) {
        if (handler == null || !supports(message.style)) {
            return false;
        }
        handler.onBeforeShow(context, new PushStatus(handler.getPushCount()));
        RemoteViews view = message.style == 1 ? handler.createRemoteViews(message.info)
                : handler.createStyledRemoteViews(message.info, message.style, message.priority);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(handler.getSmallIconRes())
                .setContentTitle(message.info.getTitle())
                .setContentText(message.info.getContent())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, PushMsgRedirectActivity.getRedirectIntent(context,
                        message.info.getAction(), message.info.getId(), message.priority, message.info.redirectExtra),
                        PendingIntent.FLAG_UPDATE_CURRENT));
        if (message.bigPicPath != null && message.info instanceof NotifyBigPicPushInfo) {
            Bitmap picture = BitmapFactory.decodeFile(message.bigPicPath);
            view = handler.createRemoteViews(message.info);
            builder.setCustomBigContentView(handler.createBigRemoteViews((NotifyBigPicPushInfo) message.info, context,
                    picture, message.style, message.priority));
        }
        if (view != null) {
            builder.setCustomContentView(view);
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(message.info.getId().hashCode(), builder.build());
        handler.setPushCount(handler.getPushCount() + 1);
        handler.reportShown(message.info.getId());
        handler.onNotificationShown(message.info);
        handler.onMessageHandled(message, new Handler(Looper.getMainLooper()));
        return true;
    }

    private static boolean supports(int style) {
        for (int id : handler.getPushIds()) {
            if (id == style) {
                return true;
            }
        }
        return false;
    }
}
