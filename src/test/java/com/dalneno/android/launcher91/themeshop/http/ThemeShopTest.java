/*
 * Robolectric tests for the theme shop's wallpaper requests and the Corgi HTTP client, run against
 * a local content server. The server is started as a proxy before each test, then stopped and
 * proxying turned off after it. request() turns alternating key and value strings into a parameter
 * map and runs a WallpaperWorker for one action code. fetch() goes through Corgi with a PageSize
 * of 4. The asserted numbers follow the server's fixed data: for example, wallpaper pages of 10
 * give 10, 10 and 6, so 26 wallpapers in all.
 */
package com.dalneno.android.launcher91.themeshop.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalneno.android.launcher91.themeshop.font.model.Font;
import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;
import com.dalneno.android.launcher91.themeshop.wp.model.WallpaperTopic;
import com.dalneno.android.launcher91.themeshop.wp.model.WpCategory;
import com.dalneno.http.Corgi;
import com.dalneno.http.core.BaseResponse;
import com.dalneno.http.model.ServerResult;
import com.nd.hilauncherdev.TestSupport;
import com.nd.hilauncherdev.rxjava.RxWallpaperBus;

import contentserver.ContentServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeShopTest {

    private ContentServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.startAsProxy();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Both are undone after each test, so no test depends on another test's server or proxy.
        server.stop();
        TestSupport.noProxy();
    }

    private ServerResult request(int code, String... keyValues) {
        HashMap<String, String> parameter = new HashMap<String, String>();
        // Arguments come in key and value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < keyValues.length; i += 2) {
            parameter.put(keyValues[i], keyValues[i + 1]);
        }
        return new WallpaperWorker(app, code).request(parameter);
    }

    @Test
    public void categoriesLeaveOutEmptyOnes() {
        ServerResult result = request(4007);
        // Expects four categories, the second being City with 7 wallpapers in total.
        assertEquals(4, result.itemList.size());
        WpCategory city = (WpCategory) result.itemList.get(1);
        assertEquals("City", city.name);
        assertEquals(7, city.totalCount);
    }

    @Test
    public void wallpaperListsPageToTheirEnd() {
        ServerResult first = request(4003, "PageIndex", "1", "PageSize", "10");
        assertEquals(10, first.itemList.size());
        assertFalse(first.atLastPage);
        assertEquals(5026, ((Wallpaper) first.itemList.get(0)).idOfWallpaper);
        ServerResult last = request(4003, "PageIndex", "3", "PageSize", "10");
        // Page 3 of size 10 holding 6 items means 26 in all, and that last page is flagged.
        assertEquals(6, last.itemList.size());
        assertTrue(last.atLastPage);

        ServerResult city = request(4002, "CateId", "2", "PageIndex", "1", "PageSize", "20");
        // Seven matches City's totalCount above, and a page size of 20 fits all of them on one
        // page.
        assertEquals(7, city.itemList.size());
        for (Object wallpaper : city.itemList) {
            assertEquals("City", ((Wallpaper) wallpaper).category.name);
        }
        ServerResult hottest = request(4008, "PageIndex", "1", "PageSize", "2");
        // The hottest list is ordered by download count, highest first, which is checked on its
        // first two items.
        assertTrue(((Wallpaper) hottest.itemList.get(0)).downloadNum >= ((Wallpaper) hottest.itemList.get(1)).downloadNum);
    }

    @Test
    public void oneWallpaperIsAlsoPostedAndFailuresSaySo() {
        final List<Object> posted = new ArrayList<Object>();
        // Subscribed before the request so the posted wallpaper is caught; assertSame then shows
        // the bus carries the very object placed in the result.
        RxWallpaperBus.getInstance().toObservable().subscribe(posted::add);
        ServerResult result = request(4004, "ResId", "5003");
        Wallpaper wallpaper = (Wallpaper) result.itemList.get(0);
        assertEquals("Autumn leaves", wallpaper.nameOfWallpaper);
        assertSame(wallpaper, posted.get(0));
        // The download address is built with query parameters, and the AppId one is checked.
        assertTrue(wallpaper.urlOfDownload.startsWith("http://api.example/download/wallpaper/5003.jpg?"));
        assertTrue(wallpaper.urlOfDownload.contains("AppId=100091"));

        ServerResult missing = request(4004, "ResId", "1");
        // An unknown ResId gives a result code, a message and an empty list rather than an
        // exception.
        assertEquals(3, missing.getResultCode());
        assertEquals("no such wallpaper", missing.getResultMsg());
        assertTrue(missing.itemList.isEmpty());

        ServerResult records = request(2002, "ResIds", "5001,5010,1");
        // Two of the three ids asked for exist, so the total is 2; an unknown action code gives
        // -1.
        assertEquals(2, records.mTotalCount);
        assertEquals(-1, request(9999).getResultCode());
    }

    private Object fetch(String url) throws Exception {
        // PageSize 4 is why the first list below holds four wallpapers.
        BaseResponse response = Corgi.hw(app).url(url).addBodyParameter("PageSize", "4").build().executeEx(Object.class);
        return response.getData();
    }

    @Test
    public void tsonConvertsThemeShopRepliesForCorgi() throws Exception {
        // The last segment of each URL is the action code, and each reply is converted into a
        // typed list of Wallpaper, WallpaperTopic or Font.
        List<?> wallpapers = (List<?>) fetch("http://api.example/action.ashx/wallpaperaction/4011");
        assertEquals(4, wallpapers.size());
        assertTrue(wallpapers.get(0) instanceof Wallpaper);
        List<?> topics = (List<?>) fetch("http://api.example/action.ashx/wallpaperaction/4012");
        assertEquals(900002, ((WallpaperTopic) topics.get(2)).mPlaceId);
        List<?> fonts = (List<?>) fetch("http://api.example/action.ashx/themeaction/2025");
        assertEquals("serif", ((Font) fonts.get(1)).styleOfFont);
        assertTrue(((Font) fonts.get(1)).urlOfDownload.contains("Channel=default"));
    }
}
