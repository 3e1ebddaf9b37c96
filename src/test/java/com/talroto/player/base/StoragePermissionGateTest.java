/*
 * Checks the storage-permission gate in the base activities. Opening a screen requests
 * WRITE_EXTERNAL_STORAGE. A denial shows a dialog that cannot be cancelled and that leads to the
 * app settings. When the user returns from settings with the permission granted, the dialog is
 * dismissed.
 */
package com.talroto.player.base;

import static com.talroto.player.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.talroto.player.button3.about.AboutOurFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The storage-permission gate of the base activities, through the permission helper. */
@RunWith(RobolectricTestRunner.class)
public class StoragePermissionGateTest {

    @Test
    public void refusalShowsTheExitDialogUntilSettingsGrantIt() {
        // Any fragment screen serves, because the request comes from BaseActivity while the screen
        // starts.
        BaseActivity activity = open(AboutOurFragment.class);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // The denial is delivered with the same request code the activity used, so its permission
        // handler accepts it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(activity.permissionDialog.isShowing());
        // A dialog that cannot be cancelled means back or an outside tap cannot dismiss it, so the
        // only way on is through settings.
        assertFalse(shadowOf(activity.permissionDialog).isCancelable());

        // The dialog leads to the app's settings; coming back with the permission on closes it.
        activity.permissionDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the button's click handling finish and start the settings screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The grant comes before the result, since closing the dialog depends on the permission
        // now being held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The settings screen returns RESULT_CANCELED. The dialog still closes, which shows the
        // gate rechecks the permission rather than the result code.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);

        assertFalse(activity.permissionDialog.isShowing());
    }
}
