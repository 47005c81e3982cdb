/*
 * Boots the full Launcher with native graphics while the content server acts as the HTTP proxy. It
 * checks that the Launcher registered itself with DataModel and built its workspace, then waits
 * for news rows. It then renders the decor view into a bitmap and writes it as a PNG. The server
 * is stopped and the proxy cleared in finally, so a failure doesn't leave later tests routed to a
 * stopped server.
 */
package com.nd.hilauncherdev.launcher;

import static com.nd.hilauncherdev.TestSupport.awaitMain;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.TestSupport;
import com.nd.hilauncherdev.datamodel.DataModel;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start: the Launcher through its whole start with the content server running, its
 * screen saved to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherStartTest {

    @Test
    public void launcherStartsWithItsWorkspaceAndNews() throws Exception {
        ContentServer server = ContentServer.startAsProxy();
        try {
            Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
            assertSame(launcher, DataModel.getLauncher());
            assertNotNull(launcher.findViewById(R.id.workspace_area));
            final ListView news = (ListView) launcher.findViewById(R.id.view_news_list);
            // Waits for at least two rows in the news list.
            awaitMain(() -> news.getAdapter().getCount() > 1);
            // Then keeps pumping the looper for another 500 ms, so work posted after the rows
            // arrive can finish before the screen is drawn.
            long settle = System.currentTimeMillis() + 500;
            awaitMain(() -> System.currentTimeMillis() > settle);

            View root = launcher.getWindow().getDecorView();
            // createBitmap rejects a zero width or height, so this relies on setup() having laid
            // out the decor view.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/launcher.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Launcher screen saved to " + png.getAbsolutePath());
        } finally {
            server.stop();
            TestSupport.noProxy();
        }
    }
}
