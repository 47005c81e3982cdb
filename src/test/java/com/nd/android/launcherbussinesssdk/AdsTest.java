/*
 * Tests the ad SDK layer. A chain of providers each tries a native-ad request and passes on what
 * it can't serve. Request builders validate their fields according to AdSdkConfig.sdkType, offers
 * load through MoboveeProvider, interstitials run through the AdManager singleton by provider id,
 * and the news-page card is tested inside a full Launcher. One Recorder implements all three
 * listener interfaces and logs each callback as a string, so tests assert on exact event lists.
 * Callbacks are posted to the main looper, so every load is followed by idle() before checking,
 * and tearDown puts the static sdkType back to 1 because one test changes it.
 */
package com.nd.android.launcherbussinesssdk;

import static com.nd.hilauncherdev.TestSupport.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.nd.android.launcherbussinesssdk.ad.NativeAdLoadListener;
import com.nd.android.launcherbussinesssdk.ad.OfferAdListener;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.loader.provider.AdProvider;
import com.nd.android.launcherbussinesssdk.ad.loader.provider.AdmobProvider;
import com.nd.android.launcherbussinesssdk.ad.loader.provider.AdtimingProvider;
import com.nd.android.launcherbussinesssdk.ad.loader.provider.MoboveeProvider;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdConfigBuilder;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdRequest2;
import com.nd.android.launcherbussinesssdk.ad.loader.request.AdRequestBuilder;
import com.nd.android.launcherbussinesssdk.ad.model.AdClickEvent;
import com.nd.android.launcherbussinesssdk.ads.AdCallback;
import com.nd.android.launcherbussinesssdk.ads.AdManager;
import com.nd.hilauncherdev.TestSupport;
import com.nd.hilauncherdev.kitset.util.AdSdkConfig;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.navigation.model.NewsPageAdInfo;
import com.nd.hilauncherdev.launcher.navigation.view.NewsPageAdView;
import com.sdk.stats.events.storage.EventDatabase;

import contentserver.ContentServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AdsTest {

    @After
    public void tearDown() {
        AdSdkConfig.sdkType = 1;
    }

    /** Records a request's outcome. */
    static class Recorder implements NativeAdLoadListener, OfferAdListener, AdCallback {
        /**
         * Events in callback order, for example "loaded" then "clicked 2001". The native failure
         * callback records its code, while the interstitial one records only "failed".
         */
        final List<String> events = new ArrayList<String>();
        AdBean ad;
        /**
         * Raw Set, exactly as the listener hands it over; only its size is checked.
         */
        Set offers;

        @Override
        public void onAdLoaded(AdBean loaded) {
            ad = loaded;
            events.add("loaded");
        }

        @Override
        public void onLoadFailed(int errorCode) {
            events.add("failed " + errorCode);
        }

        @Override
        public void onAdClicked(AdClickEvent event) {
            events.add("clicked " + event.resType);
        }

        @Override
        public void onOffersLoaded(Set loaded) {
            offers = loaded;
        }

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(int errorCode) {
            events.add("failed");
        }

        @Override
        public void onAdShown() {
            events.add("shown");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }
    }

    /**
     * Runs the main-looper tasks due within the next 50 ms of fake time, which covers the
     * callbacks the providers post.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * admobId feeds both the Admob id and the media key, and adtimingKey feeds the placement and
     * source keys, so one argument turns each provider's input on or off.
     */
    private static AdRequest2 request(Recorder recorder, String admobId, String adtimingKey) {
        return new AdRequestBuilder(RuntimeEnvironment.getApplication()).withType(4).withPriority(2).withLimit(9)
                .withAdmobId(admobId).withMediaKey(admobId).withPlacementId(adtimingKey).withSourceKey(adtimingKey)
                .withListener(recorder).build();
    }

    /**
     * Chains AdmobProvider(3), AdtimingProvider(7) and MoboveeProvider(9) through setNext, starts
     * at the head with an empty map and a fresh Handler, then idles so the outcome is delivered.
     */
    private static void runChain(AdRequest2 request) {
        AdProvider chain = new AdmobProvider(3);
        chain.setNext(new AdtimingProvider(7)).setNext(new MoboveeProvider(9));
        chain.load(new HashMap(), new Handler(), request);
        idle();
    }

    @Test
    public void theNewsPageShowsAnAdCardAndCountsItsClick() throws Exception {
        // Starts the content server as the proxy so the Launcher's news feed loads canned data;
        // finally stops it and clears the proxy.
        ContentServer server = ContentServer.startAsProxy();
        try {
            Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
            final ListView list = (ListView) launcher.findViewById(R.id.view_news_list);
            // Waits for at least four rows, because the ad card is expected at position 3.
            awaitMain(() -> list.getAdapter().getCount() > 3);
            assertTrue(list.getAdapter().getItem(3) instanceof NewsPageAdInfo);
            // The row view wraps the card, which is its first child.
            NewsPageAdView card = (NewsPageAdView) ((android.view.ViewGroup) list.getAdapter().getView(3, null, list)).getChildAt(0);
            assertEquals(View.VISIBLE, card.getVisibility());
            assertEquals("Ad news-page-admob", ((TextView) card.findViewById(R.id.news_ad_title)).getText().toString());

            card.performClick();
            // Newest event first (_id descending), so the row read is the one the click just
            // wrote.
            Cursor row = EventDatabase.getInstance(launcher).query("select pageId, posId, type, resType from events order by _id desc");
            assertTrue(row.moveToFirst());
            assertEquals(NewsPageAdView.STAT_PAGE_ID, row.getInt(0));
            assertEquals(4, row.getInt(1));
            assertEquals(1, row.getInt(2));
            assertEquals(6, row.getInt(3));
            row.close();
        } finally {
            server.stop();
            TestSupport.noProxy();
        }
    }

    @Test
    public void eachProviderPassesOnWhatItCannotServe() {
        // Drains work already posted, so it can't fire in the middle of the first chain run.
        idle();
        Recorder admob = new Recorder();
        AdRequest2 both = request(admob, "unit-1", "key-1");
        assertEquals(2, both.getPriority());
        assertEquals(9, both.getLimit());
        // With both ids set, the head provider serves, and the title reflects unit-1.
        runChain(both);
        assertEquals("Ad unit-1", admob.ad.getTitle());

        Recorder adtiming = new Recorder();
        // With an empty Admob id the head passes on, and AdtimingProvider serves using key-2.
        runChain(request(adtiming, "", "key-2"));
        assertEquals("Ad key-2", adtiming.ad.getTitle());
        adtiming.ad.performClick();
        // Index 1 because events[0] is "loaded"; the click reports resType 2001.
        assertEquals("clicked 2001", adtiming.events.get(1));

        Recorder none = new Recorder();
        runChain(request(none, "0", ""));
        // With "0" and an empty key no provider serves, and the listener gets exactly one failure,
        // code 1000, and no ad.
        assertEquals("[failed 1000]", none.events.toString());
        assertNull(none.ad);
    }

    @Test
    public void buildersCheckTheirFieldsBySdkType() {
        Context app = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder();
        try {
            // Under the default sdkType 1, a request missing its ids makes build throw
            // IllegalArgumentException.
            new AdRequestBuilder(app).withListener(recorder).withPriority(1).build();
            fail("Google mode needs every id");
        } catch (IllegalArgumentException expected) {
        }
        AdSdkConfig.sdkType = 2;
        // With type 2, a request with only a listener, limit and count builds, while an offer
        // config without a timeout is rejected.
        new AdRequestBuilder(app).withListener(recorder).withLimit(1).withCount(1).build();
        try {
            new AdConfigBuilder(app).withListener(recorder).withHeight(1).withCount(1).build();
            fail("outside Google, offers need a timeout");
        } catch (IllegalArgumentException expected) {
        }
        AdSdkConfig.sdkType = 3;
        // With type 3, a builder with no fields set still builds.
        new AdRequestBuilder(app).build();
    }

    @Test
    public void offersLoadThroughMobovee() {
        Context app = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder();
        new MoboveeProvider(9).loadOffers(new HashSet(), new Handler(), new AdConfigBuilder(app).withListener(recorder)
                .withKey("wall").withCount(3).withLimit(3).withType(1).withWidth(100).withHeight(100).build());
        idle();
        // A non-empty key yields as many offers as the count, which is 3.
        assertEquals(3, recorder.offers.size());

        Recorder empty = new Recorder();
        new MoboveeProvider(9).loadOffers(new HashSet(), new Handler(), new AdConfigBuilder(app).withListener(empty)
                .withKey("").withCount(3).withLimit(3).withType(1).withWidth(100).withHeight(100).build());
        idle();
        // An empty key gives a single failure with code 1000 instead of offers.
        assertEquals("[failed 1000]", empty.events.toString());
    }

    @Test
    public void interstitialsGoThroughTheProviderOfTheirId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Ids 5 to 8 each choose an interstitial provider. The singleton is initialized again on
        // every pass and destroyed at the end of it.
        for (int providerId : new int[]{5, 6, 7, 8}) {
            Recorder recorder = new Recorder();
            AdManager.getInstance().init(providerId, activity, new com.nd.android.launcherbussinesssdk.config.AdConfigBuilder(activity)
                    .setAppId("app").setAdUnitId("unit").setPlacementId("placement").setMopubId("mopub").setListener(recorder).build());
            // Not ready before load, and ready once the load's callbacks have run on the looper.
            assertFalse(AdManager.getInstance().isReady());
            AdManager.getInstance().load();
            idle();
            assertTrue(AdManager.getInstance().isReady());
            AdManager.getInstance().show();
            AdManager.getInstance().destroy(activity);
            // On failure the message names the id and its events; the first event must be
            // "loaded", and "closed" must follow show and destroy.
            assertTrue(providerId + " " + recorder.events, recorder.events.get(0).equals("loaded") && recorder.events.contains("closed"));
        }
        Recorder mopub = new Recorder();
        // Provider 8 again, this time without setMopubId, so the load gives one "failed" event and
        // nothing else.
        AdManager.getInstance().init(8, activity, new com.nd.android.launcherbussinesssdk.config.AdConfigBuilder(activity)
                .setAppId("app").setAdUnitId("unit").setPlacementId("placement").setListener(mopub).build());
        AdManager.getInstance().load();
        idle();
        assertEquals("[failed]", mopub.events.toString());
    }
}
