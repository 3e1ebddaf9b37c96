/*
 * Keeps one callback per request code in a static map shared by all activities. requestPermissions
 * registers the callback, then either grants at once or prompts for the missing permissions only.
 * The activity must forward onRequestPermissionsResult and onActivityResult here, where the
 * callback is looked up by code. Entries stay until release, so a reused code reaches the newer
 * callback, and an unreleased callback stays referenced.
 */
package thirdparty.permission.request.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime permissions keyed by request code: a request whose permissions are all held is granted at
 * once; otherwise the system asks and the activity's {@code onRequestPermissionsResult} (forwarded
 * here) reports granted or denied to the callback registered for that code until it is released.
 */
public final class PermissionHelper {

    private static final Map<Integer, PermissionCallback> CALLBACKS = new HashMap<>();

    private PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        // Registered before the check, so a second request with the same code replaces the first
        // callback.
        CALLBACKS.put(requestCode, callback);
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            // A synchronous grant: the callback runs before requestPermissions returns.
            callback.onPermissionGranted(requestCode);
        } else {
            // Only the missing permissions are asked for; for example, with storage already held,
            // asking for camera and storage prompts for camera only, and the result then lists
            // only camera.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = CALLBACKS.get(requestCode);
        // An empty grantResults array is ignored, so the callback hears nothing for that request.
        if (callback == null || grantResults.length == 0) {
            return;
        }
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching result is counted as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.onPermissionGranted(requestCode);
        } else {
            // The permissions passed on are those the system asked about, which are only the ones
            // missing at request time.
            callback.onPermissionDenied(requestCode, Arrays.asList(permissions), denied);
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        PermissionCallback callback = CALLBACKS.get(requestCode);
        // Codes never registered, such as unrelated activity results, are passed over.
        if (callback != null) {
            callback.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** Forgets the callback of the request code. */
    public static void release(int requestCode) {
        CALLBACKS.remove(requestCode);
    }

    /**
     * Keeps the input order, and the result is empty when every permission is held or none were
     * given.
     */
    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static PermissionDialog.Builder createDialogBuilder(Activity activity) {
        return new PermissionDialog.Builder(activity);
    }

    /** The dialog with its default message, leading to the settings screen for the request code. */
    public static AlertDialog createSettingsDialog(Activity activity, int requestCode) {
        return createDialogBuilder(activity).create(requestCode);
    }
}
