/*
 * Exercises the launcher's runtime-permission flow and the PermissionUtils dialogs for special
 * access. The first two tests build a Launcher and feed onRequestPermissionsResult directly with
 * request code 1000, following the explanation, rationale and settings dialogs through
 * ShadowDialog and the started-activity queue. Grants and denials are stored per permission in
 * LauncherPreferences and read again by later launcher starts. The last test drives the
 * write-settings, overlay and notification-policy checks through their shadows, each dialog
 * leading to its system settings screen.
 */
package com.nd.hilauncherdev.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.preference.LauncherPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {

    /**
     * Entries are used by index; ALL[0] is the one whose rationale names location.
     */
    private static final String[] ALL = PermissionUtils.REQUIRED_PERMISSIONS;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Casts to AlertDialog, so it fails if the latest dialog is a plain Dialog.
     */
    private static String text(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    @Test
    public void firstStartExplainsAndRequestsTheMissingPermissions() {
        // With phone state already granted only two permissions are missing: location fills the
        // left slot, storage the middle, and the right slot is GONE.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertTrue(explanation.isShowing());
        assertEquals(launcher.getString(R.string.permission_location), ((TextView) explanation.findViewById(R.id.tvPermissionLeft)).getText().toString());
        assertEquals(launcher.getString(R.string.permission_storage), ((TextView) explanation.findViewById(R.id.tvPermissionMiddle)).getText().toString());
        assertEquals(View.GONE, explanation.findViewById(R.id.tvPermissionRight).getVisibility());

        // tvNext closes the explanation and requests the missing permissions; idle runs what it
        // posts.
        explanation.findViewById(R.id.tvNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(explanation.isShowing());
        // The request uses code 1000 and asks for exactly the two missing permissions.
        assertEquals(1000, shadowOf(launcher).getLastRequestedPermission().requestCode);
        assertEquals(2, shadowOf(launcher).getLastRequestedPermission().requestedPermissions.length);

        // A grant is stored, and the next start explains nothing.
        shadowOf(app).grantPermissions(ALL);
        // Both reported results are 0, PERMISSION_GRANTED, and each grant is stored as true under
        // the permission's own name.
        launcher.onRequestPermissionsResult(1000, new String[]{ALL[0], ALL[2]}, new int[]{0, 0});
        assertTrue(LauncherPreferences.getInstance().getSharedPreferences().getBoolean(ALL[2], false));
        shadowOf(app).denyPermissions(ALL[0]);
        // Although ALL[0] is now denied, a second launcher shows no new explanation: the latest
        // dialog is still the first one.
        Robolectric.buildActivity(Launcher.class).setup();
        assertSame(explanation, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aDenialShowsItsRationaleAndAPermanentOneTheSettingsDialog() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Only ALL[0] asks for a rationale, so after all three denials the rationale dialog
        // concerns location.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ALL[0], true);
        launcher.onRequestPermissionsResult(1000, ALL, new int[]{DENIED, DENIED, DENIED});
        // The default of true makes this pass only if the denial was written as false.
        assertFalse(LauncherPreferences.getInstance().getSharedPreferences().getBoolean(ALL[1], true));
        Dialog rationale = ShadowDialog.getLatestDialog();
        // The message is the location rationale template filled with the permission label and the
        // application name.
        assertEquals(launcher.getString(R.string.permission_rationale_msg_location, launcher.getString(R.string.permission_location),
                launcher.getString(R.string.application_name)), text(rationale));
        ((AlertDialog) rationale).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rationale's positive button asks again, with ALL[0] first.
        assertEquals(ALL[0], shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);

        // Asked not to be asked again: the stored denial leads to the app's settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ALL[0], false);
        // A denial with no rationale offered is treated as permanent and brings a new dialog that
        // lists the permission names.
        launcher.onRequestPermissionsResult(1000, new String[]{ALL[0]}, new int[]{DENIED});
        Dialog settings = ShadowDialog.getLatestDialog();
        assertNotSame(rationale, settings);
        assertTrue(text(settings).startsWith("Location,Phone,Storage"));
        ((AlertDialog) settings).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Its positive button opens the app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());

        // A further permanent denial shows the settings dialog again; its negative button finishes
        // the launcher.
        launcher.onRequestPermissionsResult(1000, new String[]{ALL[0]}, new int[]{DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void specialPermissionDialogsLeadToTheirSettings() {
        // MODE_ERRORED for write settings plus overlays reported off make both special checks
        // fail, so each dialog is shown and the call returns true.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ShadowSettings.setCanDrawOverlays(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(PermissionUtils.showWriteSettingsDialog(activity));
        assertEquals(activity.getString(R.string.permission_system_switch_widget_msg), text(ShadowDialog.getLatestDialog()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        assertTrue(PermissionUtils.showPermissionDialog(activity));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> opened = new ArrayList<String>();
        // The overlay dialog may start more than one activity, so the queue is drained and only
        // the overlay action is required among them.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            opened.add(next.getAction());
        }
        assertTrue(opened.contains(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
        // Still missing when the dialog goes: the activity ends.
        assertTrue(activity.isFinishing());

        // Called with the application rather than an activity, it still shows a dialog, with the
        // writing-settings message.
        PermissionUtils.requestSystemPermissions(app, true);
        assertEquals(activity.getString(R.string.permission_writing_settings_msg), text(ShadowDialog.getLatestDialog()));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(PermissionUtils.hasNotificationPolicyAccess(app));
        // Requesting only opens the policy-access settings page; the check turns true once
        // NotificationManager reports access granted.
        PermissionUtils.requestNotificationPolicyAccess(app);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        assertTrue(PermissionUtils.hasNotificationPolicyAccess(app));
    }
}
