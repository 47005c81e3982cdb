/*
 * Drives the launcher's news page on Robolectric against a content server started as a proxy. It
 * checks tag merging and selection, paging on scroll, refresh after a tag change, retry after a
 * failed page, the error view and reload, opening an article, the news proxy calls and the
 * navigation plugin view. Every test gets its own server in setUp, and tearDown stops it. Tests
 * that simulate an outage stop that server and assign a new one to the same field, so tearDown
 * still stops the live one. startLauncher builds the activity and waits for the first page, and
 * news() strips ad rows so every count means articles only.
 */
package com.nd.hilauncherdev.launcher.navigation;

import static com.nd.hilauncherdev.TestSupport.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.dalneno.android.launcher.newsdk.NewsProxy;
import com.dalneno.android.launcher.newsdk.model.LauncherNews;
import com.dalneno.android.launcher.newsdk.model.NewsResult;
import com.dalneno.android.launcher.newsdk.model.NewsTag;
import com.dalneno.android.launcher.newsdk.present.FetchNewsCallback;
import com.dalneno.android.launcher.newsdk.present.FetchNewsTagCallback;
import com.dalneno.android.launcher.newsdk.present.NewsTagFetcher;
import com.nd.hilauncherdev.TestSupport;
import com.nd.hilauncherdev.kitset.config.NewsSettings;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.navigation.model.NewsPageAdInfo;

import contentserver.ContentServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NewsPageTest {

    /**
     * Replaced, not just restarted, when a test brings the server back, so the field always holds
     * the instance tearDown must stop.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.startAsProxy();
        // The fetcher is process-wide and drops calls while one is pending: one that an earlier
        // test left unanswered must not block this test's.
        Field loading = NewsTagFetcher.class.getDeclaredField("mIsLoading");
        // The reflective write below works whatever access modifier the field has.
        loading.setAccessible(true);
        loading.set(NewsTagFetcher.get(RuntimeEnvironment.getApplication()), false);
    }

    @After
    public void tearDown() {
        // This stops whichever server the field holds at the end, which may be one a test started
        // after stopping the first.
        server.stop();
        TestSupport.noProxy();
    }

    /**
     * Walks every adapter position and keeps only LauncherNews items that are not NewsPageAdInfo.
     * Ad entries also pass the LauncherNews check, so they need the second test. Rows whose item
     * is another type or null are dropped.
     */
    private static List<LauncherNews> news(ListView list) {
        List<LauncherNews> items = new ArrayList<LauncherNews>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof LauncherNews && !(item instanceof NewsPageAdInfo)) {
                items.add((LauncherNews) item);
            }
        }
        return items;
    }

    private static Launcher startLauncher() throws Exception {
        // setup() takes the activity through create, start and resume, which is what starts the
        // first news load.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ListView list = (ListView) launcher.findViewById(R.id.view_news_list);
        // Waits for the first page of ten articles, with interleaved ads not counted.
        awaitMain(() -> news(list).size() == 10);
        // Advances the main looper 100 ms so UI work posted after the load runs before a test
        // inspects the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return launcher;
    }

    @Test
    public void tagsScrollingAndRefreshFollowTheServer() throws Exception {
        Launcher launcher = startLauncher();
        final ListView list = (ListView) launcher.findViewById(R.id.view_news_list);
        ViewGroup tags = (ViewGroup) launcher.findViewById(R.id.view_news_tag_layout);
        // The server's extra tag was merged in and chosen.
        assertEquals(6, tags.getChildCount());
        // The tag added by the server sits last, at index 5 of the six.
        assertEquals("#Science", ((TextView) tags.getChildAt(5)).getText().toString());
        // The selection is stored as name=categories entries, so the chosen server tag shows up at
        // the end of that string.
        assertTrue(NewsSettings.getInstance().getSelectedTagCateStr().endsWith("Science=21"));
        // Ads are mixed in among the articles, which is why the tests count through news() and not
        // the raw adapter.
        assertTrue(list.getAdapter().getItem(3) instanceof NewsPageAdInfo);

        // Scrolling to the end loads the next page.
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // Fakes a scroll whose last visible row reaches the end. For example, with 13 rows, last
        // is 11, the first visible row is 7, five rows cover 7 to 11, and the total passed is 13.
        int last = list.getAdapter().getCount() - 2;
        scroll.onScroll(list, last - 4, 5, last + 2);
        // Going idle after that scroll is what triggers the next-page request.
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        awaitMain(() -> news(list).size() == 20);

        // Hot is fixed; dropping all but Technology and Science leaves their items after a refresh.
        tags.getChildAt(0).performClick();
        for (int i = 2; i <= 4; i++) {
            tags.getChildAt(i).performClick();
        }
        // Only the lengths are compared, so the order of the entries in the stored string is not
        // checked, only that three entries of these sizes remain.
        assertEquals("Hot=13,4,45;Technology=9;Science=21".length(), NewsSettings.getInstance().getSelectedTagCateStr().length());
        // The refresh listener is read from SwipeRefreshLayout's mListener by reflection and
        // called directly, in place of a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(launcher.findViewById(R.id.view_news_list_swipe))).onRefresh();
        // A refresh replaces the list instead of appending to it, so the count drops back from 20
        // to one page of 10.
        awaitMain(() -> news(list).size() == 10);
        for (LauncherNews item : news(list)) {
            // Each article's category must be one of the kept tags' codes, optionally followed by
            // ",13". The category is the failure message.
            assertTrue(item.getCategory(), item.getCategory().matches("(13|4|45|9|21)(,13)?"));
        }
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Hot", ((TextView) row.findViewById(R.id.view_news_item_tag)).getText().toString());

        // A next page that failed is asked for again: the seven left of these categories follow.
        server.stop();
        // The toast count is taken first so the wait below sees the new toast the failed request
        // raises.
        int toasts = ShadowToast.shownToastCount();
        // Recomputed because the refresh changed the row count.
        int end = list.getAdapter().getCount() - 2;
        scroll.onScroll(list, end - 4, 5, end + 2);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        awaitMain(() -> ShadowToast.shownToastCount() > toasts);
        // Assigned to the field so tearDown stops this instance and not the stopped one.
        server = ContentServer.startAsProxy();
        // The same end-of-list scroll is repeated; the page that failed is requested again.
        scroll.onScroll(list, end - 4, 5, end + 2);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        awaitMain(() -> news(list).size() >= 17);
        Set<String> ids = new HashSet<String>();
        for (LauncherNews item : news(list)) {
            ids.add(item.getId());
        }
        // Counting distinct ids shows the retry added seven new articles and repeated none.
        assertEquals(17, ids.size());
    }

    @Test
    public void withTheServerDownThePageShowsItsErrorAndReloadRecovers() throws Exception {
        // Stopped before the activity is built, so the very first load fails.
        server.stop();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        final ViewGroup loading = (ViewGroup) launcher.findViewById(R.id.view_loading_layout);
        // Child 2 of the loading layout is the control that becomes visible on failure and is
        // clicked below to reload.
        awaitMain(() -> loading.getChildAt(2).getVisibility() == View.VISIBLE);
        assertEquals(launcher.getString(R.string.navigation_news_card_no_data), ((TextView) loading.getChildAt(1)).getText().toString());

        server = ContentServer.startAsProxy();
        loading.getChildAt(2).performClick();
        final ListView list = (ListView) launcher.findViewById(R.id.view_news_list);
        awaitMain(() -> news(list).size() == 10);
        // After a successful reload, the whole loading layout is gone, not just hidden.
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void openingAnArticleMarksItRead() throws Exception {
        Launcher launcher = startLauncher();
        ListView list = (ListView) launcher.findViewById(R.id.view_news_list);
        final LauncherNews first = news(list).get(0);
        // Selecting and idling lays out position 0 as child 0, so the row captured below is the
        // clicked article's row.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(0);
        shadowOf(list).performItemClick(0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(first.getNewsWebUrl(), opened.getDataString());
        // Gives the title's colour change 600 ms of main-looper time before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(launcher.getResources().getColor(R.color.navigation_news_item_title_clicked),
                ((TextView) row.findViewById(R.id.view_news_item_title)).getCurrentTextColor());
        // The read flag is checked by waiting, not at once.
        awaitMain(first::hasRead);

        // The footer row opens nothing.
        list.performItemClick(list.getChildAt(0), list.getAdapter().getCount() - 1, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Records whichever callback fires, so the lambdas awaited below can poll result, which stays
     * null until success.
     */
    static class Result extends FetchNewsCallback {
        NewsResult result;
        int failCode;

        @Override
        protected void onSuccess(NewsResult r) {
            result = r;
        }

        @Override
        protected void onFail(int code, String message) {
            failCode = code;
        }
    }

    @Test
    public void newsProxyFetchesNewsAndTags() throws Exception {
        final Result all = new Result();
        NewsProxy.get().fetchNews(10007, 3, all);
        awaitMain(() -> all.result != null);
        // A fetch with no category returns eight items from this server.
        assertEquals(8, all.result.getNewList().size());

        final Result science = new Result();
        // Category "21" is the code that the selected-tag string pairs with Science.
        NewsProxy.get().fetchNews(10007, 1, "21", science);
        awaitMain(() -> science.result != null);
        assertEquals(3, science.result.getNewList().size());

        final List<NewsTag> tags = new ArrayList<NewsTag>();
        NewsProxy.get().fetchNewsTag(new FetchNewsTagCallback() {
            @Override
            public void onSuccess(List<NewsTag> list) {
                tags.addAll(list);
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        // Six tags, the same count the tag bar shows once the server's tag is merged.
        awaitMain(() -> tags.size() == 6);

        Result failed = new Result();
        // Calls onError directly; the assertion shows it reaches onFail with the same code.
        failed.onError(-1, "no fetcher");
        assertEquals(-1, failed.failCode);
        // Nothing is asserted here; the call only has to complete without throwing.
        NewsProxy.get().onCountryOrLanChanged("Canada", "CA", "English", "en");
    }

    @Test
    public void navigationViewLoadsThePluginAndForwardsToIt() throws Exception {
        Launcher launcher = startLauncher();
        DynamicNavigationView navigation = launcher.getNavigationView();
        assertTrue(navigation.isLoaded());
        // A loaded plugin view is attached to the launcher's navigation container.
        assertEquals(launcher.getNavigationContainer(), navigation.getParent());
        int opened = NavigationHelper.getNavigationOpenPageCount(launcher);
        navigation.setCurrentPage(2);
        // The plugin view is a TextView here, and moving to page 2 updates its text.
        assertEquals("Navigation \u00b7 page 2", ((TextView) navigation.pluginView).getText().toString());
        // Each page change adds exactly one to the stored open-page count.
        assertEquals(opened + 1, NavigationHelper.getNavigationOpenPageCount(launcher));
    }
}
