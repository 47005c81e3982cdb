/*
 * Tests the scene shop: local scenes applied through an operations dialog, scene packages imported
 * from a file browser, the paged online list with failure and retry, and the online detail
 * screen's download, apply, delete and preview. A ContentServer proxy started before and stopped
 * after each test answers the shop's network calls, and clearing the current scene id makes each
 * test begin on the plain desktop. Background loads are awaited with awaitMain, while dialogs,
 * toasts and started intents are read through Robolectric shadows.
 */
package com.nd.hilauncherdev.scene.shop;

import static com.nd.hilauncherdev.TestSupport.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.dalneno.http.Corgi;
import com.nd.hilauncherdev.TestSupport;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.scene.SceneSettings;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class SceneShopTest {

    /**
     * Replaced mid-test when a test stops and restarts the proxy, so tearDown stops the latest
     * instance.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.startAsProxy();
        SimpleSceneDataModel.getInstance().setCurrentSceneId(null);
        // Storage is mounted by default; one test unmounts it on purpose.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        // Runs even after a failed test, so the next test starts its own server.
        server.stop();
        TestSupport.noProxy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String name(GridView grid, int position) {
        // Builds a fresh cell at position and reads its scene_item_name label.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.scene_item_name)).getText().toString();
    }

    private static void choose(int which) {
        // Picks an entry of the latest list dialog and runs the work the choice posts.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(which);
        idle();
    }

    @Test
    public void localScenesApplyFromTheOperationsDialog() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The launcher's scenes menu item queues the intent that builds the shop, following the
        // real launch path.
        shadowOf(launcher).clickMenuItem(Launcher.MENU_SCENES);
        Intent open = shadowOf(launcher).getNextStartedActivity();
        SceneShopMainActivity shop = Robolectric.buildActivity(SceneShopMainActivity.class, open).setup().get();
        GridView local = (GridView) shop.findViewById(R.id.scene_shop_local_detail_gridview);
        // Two local scenes are listed; the plain desktop is in use and scene mode is off.
        assertEquals(2, local.getAdapter().getCount());
        assertEquals("Plain desktop (in use)", name(local, 0));
        assertFalse(LauncherConstants.isOnScene());

        shadowOf(local).performItemClick(1);
        // A scene not in use offers two operations; entry 0 applies it, stores builtin_classic as
        // current and turns scene mode on.
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        choose(0);
        assertEquals("builtin_classic", SceneSettings.getInstance(shop).getCurrentSceneId());
        assertTrue(LauncherConstants.isOnScene());
        assertEquals("Classic (in use)", name(local, 1));

        // A long press offers the same operations, and applying the scene already in use answers
        // with the scene_msg_multip_apply toast.
        local.getOnItemLongClickListener().onItemLongClick(local, null, 1, 1);
        choose(0);
        assertEquals(shop.getString(R.string.scene_msg_multip_apply), ShadowToast.getTextOfLatestToast());

        // The plain desktop's dialog holds Apply alone; choosing it ends the scene.
        shadowOf(local).performItemClick(0);
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        choose(0);
        assertFalse(LauncherConstants.isOnScene());

        // Preview of the built-in scene: its drawables.
        shadowOf(local).performItemClick(1);
        // Entry 1 previews: ScenePreviewActivity opens with the built-in scene's three preview
        // drawable names.
        choose(1);
        Intent preview = shadowOf(shop).getNextStartedActivity();
        assertEquals(ScenePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(3, preview.getStringArrayListExtra("extra_preview_pic_name_list").size());
        // An id the shop does not create, 7 here, yields null.
        assertNull(shop.onCreateDialog(7));
    }

    private static File scenePackage(String sceneId) throws Exception {
        // Writes downloads/<id>.apt under external storage as a zip holding a scene.json with the
        // id, the name Imported and one preview, plus that preview's three bytes; mkdirs creates
        // the downloads folder first.
        File file = new File(Environment.getExternalStorageDirectory(), "downloads/" + sceneId + ".apt");
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("scene.json"));
            zip.write(("{\"sceneId\":\"" + sceneId + "\",\"name\":\"Imported\",\"previews\":[\"p0.png\"]}").getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("p0.png"));
            zip.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /** Taps the entry of the file browser that is showing. */
    private static void pick(String entry) {
        // The browser's list is the first child of the dialog's content view; entries match their
        // adapter item, with folders ending in a slash.
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(list.getAdapter().getItem(i))) {
                shadowOf(list).performItemClick(i);
                idle();
                return;
            }
        }
        // Fails with the entry's name when the listing lacks it.
        throw new AssertionError(entry + " is not listed");
    }

    @Test
    public void aSceneFilePickedInTheBrowserInstalls() throws Exception {
        scenePackage("file_scene");
        SceneShopMainActivity shop = Robolectric.buildActivity(SceneShopMainActivity.class).setup().get();
        // Menu.FIRST opens the file browser dialog.
        shadowOf(shop).clickMenuItem(android.view.Menu.FIRST);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Without mounted storage the file is refused.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Storage is unmounted only after setup, so browsing into downloads still works and only
        // picking the file meets the no-sdcard toast.
        pick("downloads/");
        pick("file_scene.apt");
        assertEquals(shop.getString(R.string.scene_msg_no_sdcard), ShadowToast.getTextOfLatestToast());

        // The browser opens at the storage root again.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounted again, the same two picks install the package.
        shadowOf(shop).clickMenuItem(android.view.Menu.FIRST);
        pick("downloads/");
        pick("file_scene.apt");
        GridView local = (GridView) shop.findViewById(R.id.scene_shop_local_detail_gridview);
        // The imported scene joins the local grid at position 2, and its preview is unpacked under
        // the scenes dir in a folder named by its sceneId.
        assertEquals(3, local.getAdapter().getCount());
        assertEquals("Imported", name(local, 2));
        assertTrue(new File(SceneSettings.getScenesDir(), "file_scene/p0.png").isFile());
    }

    @Test
    public void onlineScenesPageAndRecoverFromFailure() throws Exception {
        // The page extra 1 opens the online tab, whose first page holds nine scenes.
        Intent online = new Intent(RuntimeEnvironment.getApplication(), SceneShopMainActivity.class)
                .putExtra("com.nd.hilauncherdev.scene.shop.page", 1);
        SceneShopMainActivity shop = Robolectric.buildActivity(SceneShopMainActivity.class, online).setup().get();
        final GridView grid = (GridView) shop.findViewById(R.id.scene_shop_online_detail_gridview);
        awaitMain(() -> grid.getAdapter().getCount() == 9 && grid.getVisibility() == View.VISIBLE);
        assertEquals("Spring garden", name(grid, 0));

        // 100 ms of looper time lets pending work settle; the idle scroll state then loads more,
        // after which the adapter holds 3 scenes, not 12.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shop.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        awaitMain(() -> grid.getAdapter().getCount() == 3);
        assertEquals("Cherry blossom", name(grid, 1));

        server.stop();
        // With the server stopped, the retry fails and the error layout shows.
        shop.onRetry();
        final View failure = shop.findViewById(R.id.scene_shop_online_detail_layout_err);
        awaitMain(() -> failure.getVisibility() == View.VISIBLE);
        // Reassigning server makes tearDown stop this new proxy; child 1 of the error layout is
        // the retry button.
        server = ContentServer.startAsProxy();
        ((android.view.ViewGroup) failure).getChildAt(1).performClick();
        // The retry asks for the page on show again; loading more past the last page finds no more scenes.
        awaitMain(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals("Cherry blossom", name(grid, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shop.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        final View empty = shop.findViewById(R.id.scene_shop_online_detail_layout_not_found);
        // Loading past the last page shows the not-found layout.
        awaitMain(() -> empty.getVisibility() == View.VISIBLE);
    }

    /**
     * Set by openDetail and read after it returns, to reach the shop and replay the detail's
     * result.
     */
    private SceneShopMainActivity shop;
    private GridView onlineGrid;
    private Intent detailIntent;

    /** Opens the detail of the online tab's scene at the position. */
    private SceneShopDetailActivity openDetail(int position) throws Exception {
        Intent online = new Intent(RuntimeEnvironment.getApplication(), SceneShopMainActivity.class)
                .putExtra("com.nd.hilauncherdev.scene.shop.page", 1);
        shop = Robolectric.buildActivity(SceneShopMainActivity.class, online).setup().get();
        onlineGrid = (GridView) shop.findViewById(R.id.scene_shop_online_detail_gridview);
        // Waits for nine online scenes before clicking; the click's started intent is kept in
        // detailIntent for receiveResult later.
        awaitMain(() -> onlineGrid.getAdapter().getCount() == 9);
        shadowOf(onlineGrid).performItemClick(position);
        detailIntent = shadowOf(shop).getNextStartedActivity();
        final SceneShopDetailActivity detail = Robolectric.buildActivity(SceneShopDetailActivity.class, detailIntent).setup().get();
        // The scroll view turns visible only once the detail has loaded.
        awaitMain(() -> detail.findViewById(R.id.scene_shop_online_scene_detail_root_scrollview).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void theDetailDownloadsAppliesAndDeletesItsScene() throws Exception {
        final SceneShopDetailActivity detail = openDetail(1);
        assertEquals("Ocean breeze", ((TextView) detail.findViewById(R.id.scene_shop_online_scene_detail_top_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.scene_shop_online_scene_detail_text_describe_content)).getText().toString().startsWith("A ocean breeze"));
        // The gallery lists three previews for this scene.
        assertEquals(3, ((android.widget.Gallery) detail.findViewById(R.id.scene_shop_online_scene_detail_gallery)).getAdapter().getCount());

        // Half of the package came before a pause: the download goes on from there.
        byte[] whole;
        // The whole package is fetched through the OkHttp client returned by Corgi, so it goes
        // through the same proxy as the app.
        try (okhttp3.Response response = Corgi.getInstance().getOkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(OnlineSceneDownloader.PACKAGE_URL + "9002.apt").build()).execute()) {
            whole = response.body().bytes();
        }
        try (FileOutputStream out = new FileOutputStream(new File(detail.getCacheDir(), "9002.part"))) {
            // The first half, rounded down for an odd length, is saved as 9002.part in the cache
            // dir; the download must go on from there and still end with an installed scene.
            out.write(whole, 0, whole.length / 2);
        }
        detail.findViewById(R.id.scene_shop_online_scene_detail_btn_download_start).performClick();
        final View completed = detail.findViewById(R.id.scene_shop_online_scene_detail_layout_download_completed);
        awaitMain(() -> completed.getVisibility() == View.VISIBLE);
        // Completion installs online_02 and adds it to the shop's local grid, giving three
        // entries.
        assertTrue(SimpleSceneDataModel.getInstance().isSceneInstalled("online_02"));
        assertEquals(3, ((GridView) shop.findViewById(R.id.scene_shop_local_detail_gridview)).getAdapter().getCount());

        // Applying makes online_02 current, and deleting the scene in use is refused with the
        // scene_msg_delete_current toast.
        detail.findViewById(R.id.scene_shop_online_scene_detail_btn_apply).performClick();
        idle();
        assertEquals("online_02", SceneSettings.getInstance(detail).getCurrentSceneId());
        detail.findViewById(R.id.scene_shop_online_scene_detail_btn_delete).performClick();
        idle();
        assertEquals(detail.getString(R.string.scene_msg_delete_current), ShadowToast.getTextOfLatestToast());

        // With the default scene current the delete succeeds, uninstalling the scene and bringing
        // back the download-start layout.
        SceneSettings.getInstance(detail).setCurrentSceneId(SceneSettings.DEFAULT_SCENE_ID);
        detail.findViewById(R.id.scene_shop_online_scene_detail_btn_delete).performClick();
        idle();
        assertFalse(SimpleSceneDataModel.getInstance().isSceneInstalled("online_02"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.scene_shop_online_scene_detail_layout_download_start).getVisibility());

        ((android.widget.Gallery) detail.findViewById(R.id.scene_shop_online_scene_detail_gallery)).performItemClick(null, 2, 2);
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(2, preview.getIntExtra("scene_preview_type", 0));
        assertEquals(2, preview.getIntExtra("scene_preview_current_screen", 0));

        // Back sets the result code 34 on the detail.
        detail.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(34, shadowOf(detail).getResultCode());
        // The shop reloads the online page on show.
        shadowOf(shop).receiveResult(detailIntent, 34, null);
        idle();
        awaitMain(() -> onlineGrid.getVisibility() == View.VISIBLE);
        assertEquals("Ocean breeze", name(onlineGrid, 1));
    }

    @Test
    public void aDetailWithoutIdsCloses() {
        // Built without the scene extras, the detail finishes during setup.
        SceneShopDetailActivity detail = Robolectric.buildActivity(SceneShopDetailActivity.class).setup().get();
        assertTrue(detail.isFinishing());
    }
}
