package thirdparty.permission.request.core;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a {@link PermissionHelper#requestPermissions} request, keyed by its request code.
 */
public interface PermissionCallback {

    /** Every requested permission is granted. */
    void onPermissionGranted(int requestCode);

    /**
     * @param permissions the permissions requested
     * @param denied      those of them the user refused
     */
    void onPermissionDenied(int requestCode, List<String> permissions, ArrayList<String> denied);

    /** The settings screen opened for this request code returned. */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
