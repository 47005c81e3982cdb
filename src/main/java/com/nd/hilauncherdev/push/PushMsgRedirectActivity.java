/*
 * getRedirectIntent builds the intent that later opens this activity, carrying the push's action,
 * id, priority and redirect extra. onCreate reports the click by id, opens the action if there is
 * one and passes the extra on, then finishes.
 */
package com.nd.hilauncherdev.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * Where a tap on a push notification or one of its buttons lands: it reports the click and
 * opens the push's action (a link, or an intent action), then closes.
 */
public class PushMsgRedirectActivity extends Activity {

    public static final String EXTRA_ACTION = "push_action";
    public static final String EXTRA_ID = "push_id";
    public static final String EXTRA_PRIORITY = "push_priority";
    public static final String EXTRA_REDIRECT = "push_redirect_extra";

    public static Intent getRedirectIntent(Context context, String action, String id, int priority, String redirectExtra) {
        // A data URI per push id makes the intents of different pushes differ under
        // Intent.filterEquals, so pending intents built from them are not merged.
        return new Intent(context, PushMsgRedirectActivity.class)
                .setData(Uri.parse("push:" + id))
                .putExtra(EXTRA_ACTION, action)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_PRIORITY, priority)
                .putExtra(EXTRA_REDIRECT, redirectExtra)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        new DefaultPushHandler().reportClicked(intent.getStringExtra(EXTRA_ID));
        String action = intent.getStringExtra(EXTRA_ACTION);
        // With no action the click is still reported and the activity just closes.
        if (!TextUtils.isEmpty(action)) {
            // A value with a scheme separator, such as a web link, is opened as a URI to view; any
            // other value is used as an intent action name.
            Intent target = action.contains("://") ? new Intent(Intent.ACTION_VIEW, Uri.parse(action)) : new Intent(action);
            // Passes the redirect extra on unchanged, including null when the push carried none.
            target.putExtra(EXTRA_REDIRECT, intent.getStringExtra(EXTRA_REDIRECT));
            IntentUtils.startActivity(this, target);
        }
        finish();
    }
}
