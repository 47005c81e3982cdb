/*
 * Robolectric tests for the ad layer, run against the stubbed SDKs: config parsing with rate and
 * weighted picks, strategies filling containers or overlays, device parameters, query strings,
 * event dispatch and overlay layout choice. Stub ad loads are posted to the main looper, so each
 * test calls idle after a show before asserting on the container or on the callbacks an Events
 * instance collected in order. AdManager and EventManager are reached through getInstance and keep
 * their state between calls, so each test sets up what it reads. The weighted picks are random, so
 * that test checks a range over many draws rather than exact counts.
 */
package com.soltato.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.facebook.ads.internal.adapters.i;
import com.facebook.ads.internal.h.f;
import com.facebook.ads.internal.view.c.b.q;
import com.facebook.ads.internal.view.component.a.a_2;
import com.facebook.ads.internal.view.component.a.b;
import com.facebook.ads.internal.view.component.a.c;
import com.facebook.ads.internal.view.component.a.d;
import com.norlanex.mdt.sdk.extra.IEventCallback;
import com.norlanex.mdt.sdk.extra.IEventHandler;
import com.norlanex.mdt.sdk.shell.EventManager;
import com.norlanex.mdt.sdk.util.ParamsBuilder;
import com.norlanex.mdt.sdk.util.ParamsUtil;
import com.soltato.ads.config.AdInfo;
import com.soltato.ads.config.AdManager;
import com.soltato.ads.strategy.AdStrategyHost;
import com.soltato.ads.strategy.FacebookStrategy;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdPartsTest {

    /** Records what a strategy reports. */
    static class Events implements AdListener2 {
        /**
         * Callbacks are appended in arrival order, so a test can compare the whole sequence
         * through List.toString, for example "[shown, closed]" for an overlay that opens and then
         * closes.
         */
        final List<String> seen = new ArrayList<String>();

        @Override
        public void onAdFailed(String code) {
            // The code follows a single space, so a failure with code 1 is recorded as "failed 1".
            seen.add("failed " + code);
        }

        @Override
        public void onAdShown() {
            seen.add("shown");
        }

        @Override
        public void onAdClosed() {
            seen.add("closed");
        }
    }

    /**
     * Advances the main looper clock by ms and runs every task due by then; the stub NativeAd and
     * InterstitialAd post their results with Handler.post and no delay, so 10 ms is enough for a
     * load to answer.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void configPicksFollowRateAndWeights() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JSONObject mine = new JSONObject()
                .put("admob_ad_app_id", "ca-app-1")
                .put("app_native", new JSONObject().put("rate", 100).put("ads", new org.json.JSONArray()
                        .put(new JSONObject().put("name", "admob").put("priority", 1).put("type", "native").put("ids", new org.json.JSONArray().put("u/1")))
                        .put(new JSONObject().put("name", "admob").put("priority", 3).put("type", "banner").put("ids", new org.json.JSONArray().put("u/2")))
                        .put(new JSONObject().put("name", "facebook").put("priority", 50).put("type", "native").put("ids", new org.json.JSONArray().put("f")))))
                .put("app_back", new JSONObject().put("rate", 0).put("ads", new org.json.JSONArray()
                        .put(new JSONObject().put("name", "admob").put("priority", 0).put("type", "back").put("ids", new org.json.JSONArray()))
                        .put(new JSONObject().put("name", "admob").put("priority", 5).put("type", "cp").put("ids", new org.json.JSONArray()))));
        // init takes the whole JSON text, with one object per package name; the asserts below only
        // hold if the entry under app.getPackageName() is the one read, and the empty "other.app"
        // object beside it must be passed over.
        AdManager.getInstance().init(app, new JSONObject().put(app.getPackageName(), mine).put("other.app", new JSONObject()).toString());

        // The admob app id comes from the top-level "admob_ad_app_id" key; mine has no facebook
        // key, so an empty string is expected rather than null.
        assertEquals("ca-app-1", AdManager.getInstance().getConfigString("admob"));
        assertEquals("", AdManager.getInstance().getConfigString("facebook"));
        // app_back lists two ads but has rate 0, so nothing is expected from it; app_share is not
        // configured at all, and both cases give null.
        assertNull(AdManager.getInstance().getAdInfo("app_back"));
        assertNull(AdManager.getInstance().getAdInfo("app_share"));

        // Weights 1 and 3: about a quarter of the picks; facebook has no app id and never wins.
        int first = 0;
        // With weights 1 and 3, 4000 picks should give about 1000 native ones; the standard
        // deviation is sqrt(4000 x 0.25 x 0.75), about 27, so the 800 to 1200 band is roughly
        // seven deviations wide on each side and the check does not flake.
        for (int n = 0; n < 4000; n++) {
            AdInfo info = AdManager.getInstance().getAdInfo("app_native");
            assertEquals("admob", info.name);
            first += "native".equals(info.type) ? 1 : 0;
        }
        assertTrue(String.valueOf(first), first > 800 && first < 1200);
        AdInfo banner = AdManager.getInstance().getAdInfo("app_native");
        // Each pick is a banner with a chance of 3 in 4, so this loop ends after a few tries.
        while (!"banner".equals(banner.type)) {
            banner = AdManager.getInstance().getAdInfo("app_native");
        }
        // The expected key joins the prefix, name, type and the banner's only id: p, admob,
        // banner, then u/2 with its slash turned into a dash.
        assertEquals("p-admob-banner-u-2", banner.buildKey("p"));
        // A weight of 0 never wins, even as the first of the group.
        JSONObject zero = new JSONObject().put("rate", 100).put("ads", new org.json.JSONArray()
                .put(new JSONObject().put("name", "admob").put("priority", 0).put("type", "back").put("ids", new org.json.JSONArray()))
                .put(new JSONObject().put("name", "admob").put("priority", 5).put("type", "cp").put("ids", new org.json.JSONArray())));
        // The group is built straight from its JSON under the name z, with no AdManager or app id
        // involved, so only the weights decide the pick.
        com.soltato.ads.config.AdGroup group = new com.soltato.ads.config.AdGroup("z", zero);
        for (int n = 0; n < 200; n++) {
            assertEquals("cp", group.pick().type);
        }
        // Neither entry lists any ids, so the picked ad must give an empty id rather than null or
        // an exception.
        assertEquals("", group.pick().pickId());
    }

    /**
     * Runs the Facebook strategy and then AdStrategyHost against the stub SDKs, calling idle after
     * every show that loads asynchronously before reading its result.
     */
    @Test
    public void strategiesPutTheirAdsInTheContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FacebookStrategy facebook = new FacebookStrategy();
        facebook.adId = "fb-1";
        FrameLayout container = new FrameLayout(activity);
        Events events = new Events();
        // The stub NativeAd posts its load, so the container stays empty until idle runs; the
        // expected text "Ad fb-1" is the stub NativeAd's title for this placement id.
        facebook.showNative(activity, container, events);
        idle(10);
        assertEquals("Ad fb-1", ((TextView) container.getChildAt(0)).getText().toString());
        // The banner failure is asserted without idling, so it must be reported synchronously; it
        // also being entry 0 shows that showNative reported nothing to events.
        facebook.showBanner(activity, container, events);
        assertEquals("failed todo show banner", events.seen.get(0));

        AdStrategyHost admob = new AdStrategyHost();
        admob.adId = "unit-1";
        FrameLayout banner = new FrameLayout(activity);
        // The banner container starts GONE, so the assert after idle proves that the banner show
        // made it visible.
        banner.setVisibility(View.GONE);
        admob.showBanner(activity, banner, events);
        idle(10);
        assertEquals(View.VISIBLE, banner.getVisibility());

        Events interstitial = new Events();
        // The second call comes while the first is still pending and must fail at once; after idle
        // the first reports only closed, so the failure comes ahead of it in the list.
        admob.showInterstitial(activity, interstitial);
        admob.showInterstitial(activity, interstitial);
        idle(10);
        assertEquals("[failed interstitial loading, closed]", interstitial.seen.toString());

        Events nativeAd = new Events();
        FrameLayout slot = new FrameLayout(activity);
        admob.showNative(activity, slot, nativeAd);
        idle(10);
        // The native ad must be placed in the slot with its headline in R.id.ad_headline,
        // reporting shown exactly once.
        assertEquals("Ad unit-1", ((TextView) slot.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("[shown]", nativeAd.seen.toString());

        // Without a container the ad shows in an overlay; its video's end closes it.
        admob.adId = "unit-video";
        Events overlay = new Events();
        // With null instead of a container, the test expects a showing dialog, and both shown and
        // closed must arrive within the one 10 ms idle.
        admob.showNative(activity, null, overlay);
        idle(10);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[shown, closed]", overlay.seen.toString());

        admob.adId = "";
        Events failed = new Events();
        // With an empty id both loads fail: the native failure is recorded with code 1 and the
        // interstitial one with the text onAdFailedToLoad, in call order.
        admob.showNative(activity, slot, failed);
        admob.showInterstitial(activity, failed);
        idle(10);
        assertEquals("[failed 1, failed onAdFailedToLoad]", failed.seen.toString());
    }

    @Test
    public void deviceParametersQueryStringsAndEvents() {
        Context app = RuntimeEnvironment.getApplication();
        ParamsUtil params = ParamsUtil.getInstance(app);
        assertEquals(app.getPackageName(), params.getParams("package_name"));
        assertEquals("4.1.2", params.getParams("sdk_version"));
        assertNull(params.getParams("gaid"));
        // The uuid must be stable across calls on the same context.
        assertEquals(params.getUuid(app), params.getUuid(app));
        assertEquals("6", ParamsUtil.getNetworkType(app));

        // Values are form encoded: the space becomes + and the & becomes %26, so "a b&c" reads
        // a+b%26c; the int 5 is written as text, and pairs keep the order they were added in.
        String query = new ParamsBuilder().p("q", "a b&c").p("n", 5).format();
        assertEquals("q=a+b%26c&n=5", query);
        // Parsing and formatting must round-trip the first two pairs; the lone % in 50% cannot be
        // decoded, so it is kept and re-encoded as %25, and flag, which has no =, stays a bare
        // key.
        ParamsBuilder parsed = ParamsBuilder.from(query + "&pct=50%&flag");
        assertEquals("q=a+b%26c&n=5&pct=50%25&flag", parsed.format());

        final List<String> calls = new ArrayList<String>();
        // The handler records the key followed by the number of extra arguments, so the call with
        // 1 and 2 adds show2.
        EventManager.getInstance().addEvent("show", new IEventHandler() {
            @Override
            public void onAction(Context context, String key, IEventCallback callback, Object... p) {
                calls.add(key + p.length);
            }
        });
        EventManager.getInstance().invokeEventCallback("show", app, null, 1, 2);
        // No handler is registered for "none", so this call must do nothing and not throw.
        EventManager.getInstance().invokeEventCallback("none", app, null);
        EventManager.getInstance().clean();
        // clean drops the show handler, so this call adds nothing and the list ends with only
        // show2.
        EventManager.getInstance().invokeEventCallback("show", app, null);
        assertEquals("[show2]", calls.toString());
    }

    @Test
    public void overlayLayoutsPlaceTheirParts() {
        Context app = RuntimeEnvironment.getApplication();
        f model = new f("Title", "Body", "Install");
        // The shown i keeps its accent for a(false) and halves each channel for a(true): rgb(0x20,
        // 0x80, 0xF0) becomes rgb(0x10, 0x40, 0x78).
        i adapter = new i(Color.rgb(0x20, 0x80, 0xF0));
        q progress = new q(app);
        View content = new View(app);
        // The same 800 by 1000 size is passed in portrait here and in landscape below; the
        // landscape call passes no progress view or extra view.
        b narrow = c.a(app, model, null, content, adapter, adapter, 0, Configuration.ORIENTATION_PORTRAIT, 800, 1000, progress, new View(app));
        assertTrue(narrow instanceof d);
        assertEquals(128, Color.alpha(progress.getProgressBarColor()));
        assertEquals("Install", ((TextView) narrow.getCtaButton()).getText().toString());

        b wide = c.a(app, model, null, new View(app), adapter, adapter, 0, Configuration.ORIENTATION_LANDSCAPE, 800, 1000);
        assertTrue(wide instanceof a_2);
        assertTrue(wide.a());
        assertEquals(2, wide.getChildCount());
    }
}
