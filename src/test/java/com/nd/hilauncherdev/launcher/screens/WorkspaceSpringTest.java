/*
 * Tests the workspace's spring (edit screens) mode on Robolectric. Entering it shrinks the pages
 * and appends a blank page. Leaving it drops that page if it is still empty. The delete button
 * drawn on a shrunk page removes an empty page at once, asks first for a page with items, and
 * refuses a page holding a protected item. setUp builds a fresh launcher each time and keeps its
 * workspace and spring controller, which the helpers use to enter the mode through the menu and to
 * compute where the delete button appears on screen.
 */
package com.nd.hilauncherdev.launcher.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.preference.LauncherPreferences;
import com.nd.hilauncherdev.launcher.support.ScreenSpringController;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WorkspaceSpringTest {

    private Launcher launcher;
    private ScreenViewGroup workspace;
    /**
     * Holds the scale factor that tapDeleteButton needs to find the button on a shrunk page.
     */
    private ScreenSpringController controller;

    @Before
    public void setUp() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        workspace = launcher.getWorkspace();
        controller = workspace.getSpringController();
    }

    private void settle() {
        // Advances the main looper clock 600 ms so delayed work from a mode change or deletion
        // runs before assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private void editScreens() {
        // Goes through the same menu item a user picks, not by calling into the workspace
        // directly.
        shadowOf(launcher).clickMenuItem(Launcher.MENU_EDIT_SCREENS);
        settle();
    }

    private static View item(Launcher launcher) {
        // A bare TextView is enough to occupy a cell; pages are judged empty by their child views.
        return new TextView(launcher);
    }

    /** Taps the current shrunk page's delete button where it is drawn, on the part outside the page. */
    private void tapDeleteButton() {
        CellLayout page = workspace.getCurrentCellLayout();
        // The scale the shrunk pages are drawn at, used to map unscaled page points to where they
        // appear.
        float s = controller.getScaleFactor();
        float pivotX = page.getWidth() * ScreenSpringController.CENTER_PIVOT;
        float pivotY = page.getHeight() * ScreenSpringController.getNormalScale();
        float r = launcher.getResources().getDisplayMetrics().density * 14;
        // Maps the point r past the page's right edge through the scale about the pivot, then
        // shifts by the page's left minus the scroll. For example, with width 360, pivotX 180, r
        // 28 and s 0.8, this gives 180 + (360 + 28 − 180) × 0.8 = 346.4 before the shift.
        float x = page.getLeft() - workspace.getScrollX() + pivotX + (page.getWidth() + r - pivotX) * s;
        // Same mapping for the point r above the top edge. No top offset is added, so the page's
        // own top is taken as zero.
        float y = pivotY + (-r - pivotY) * s;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap.
        workspace.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    @Test
    public void editScreensShrinksThePagesAndAddsABlankOne() {
        assertEquals(3, workspace.getChildCount());
        editScreens();
        assertTrue(workspace.isSpringMode());
        assertTrue(controller.isPreviewMode());
        // Three pages plus the appended blank one.
        assertEquals(4, workspace.getChildCount());
        // The preference records that a blank page was added, which restoring later reads and
        // clears.
        assertTrue(LauncherPreferences.getInstance().isAddingScreenOnSpring());
        assertEquals(View.INVISIBLE, workspace.getDockbar().getVisibility());
        // Page 1 is animating into its shrunk size.
        assertNotNull(workspace.getCellLayoutAt(1).getAnimation());
    }

    @Test
    public void restoringDropsTheUnusedBlankScreenAndKeepsTheOthers() {
        // An item on page 0 shows that restoring keeps filled pages as they are.
        workspace.getCellLayoutAt(0).addItem(item(launcher), 0, 0, 1, 1);
        editScreens();
        launcher.onBackPressed();
        settle();
        assertFalse(workspace.isSpringMode());
        assertEquals(3, workspace.getChildCount());
        // The item put on page 0 before editing is still there after restoring.
        assertEquals(1, workspace.getCellLayoutAt(0).getChildCount());
        assertFalse(LauncherPreferences.getInstance().isAddingScreenOnSpring());
        assertEquals(View.VISIBLE, workspace.getDockbar().getVisibility());
        assertEquals(View.VISIBLE, workspace.getLightBar().getVisibility());
        // Restoring also resets the light bar's top padding to its spring dimension.
        assertEquals(launcher.getResources().getDimensionPixelSize(R.dimen.workspace_spring_lightbar_toppadding), workspace.getLightBar().getPaddingTop());

        // A blank screen that was filled meanwhile stays.
        editScreens();
        // Index 3 is the blank page appended by spring mode; once it holds an item it is no longer
        // dropped.
        workspace.getCellLayoutAt(3).addItem(item(launcher), 1, 1, 1, 1);
        launcher.onBackPressed();
        settle();
        assertEquals(4, workspace.getChildCount());
    }

    @Test
    public void deletingAScreenAsksOnlyWhenItHoldsItems() {
        workspace.addEmptyScreen();
        workspace.addEmptyScreen();
        // The current and default screen are both the last of five, so deleting it has to move the
        // default down.
        workspace.setCurrentScreen(4);
        workspace.setDefaultScreen(4);
        editScreens();
        // The latest dialog is remembered so the check below shows no new dialog was opened.
        Dialog before = ShadowDialog.getLatestDialog();

        // Empty: deleted at once, the default screen moved down with it; the overview that
        // follows adds its blank screen again.
        tapDeleteButton();
        assertEquals(5, workspace.getChildCount());
        assertEquals(3, workspace.getDefaultScreen());
        assertSame(before, ShadowDialog.getLatestDialog());

        // Holding items: deleted once confirmed.
        workspace.getCurrentCellLayout().addItem(item(launcher), 0, 0, 1, 1);
        tapDeleteButton();
        // With an item on the page, the tap opens a confirmation instead of deleting.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(launcher.getString(R.string.message_preview_delete_screen), shadowOf(confirm).getMessage().toString());
        // Nothing is removed until the positive button is pressed.
        assertEquals(5, workspace.getChildCount());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(4, workspace.getChildCount());
        // The default follows the deleted last page down again, from 3 to 2.
        assertEquals(2, workspace.getDefaultScreen());

        // Holding a protected item: not deleted.
        View kept = item(launcher);
        // The delete_forbidden tag on a child is what marks the page as one that cannot be
        // deleted.
        kept.setTag(R.id.delete_forbidden, Boolean.TRUE);
        workspace.getCurrentCellLayout().addItem(kept, 0, 0, 1, 1);
        tapDeleteButton();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(launcher.getString(R.string.message_preview_delete_screen_not_allow), shadowOf(notice).getMessage().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(4, workspace.getChildCount());
        // The stored screen number agrees with the four pages left.
        assertEquals(4, LauncherPreferences.getInstance().getScreenNumber(0));
    }
}
