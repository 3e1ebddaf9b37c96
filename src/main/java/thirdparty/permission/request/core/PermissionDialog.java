/*
 * Builds the AlertDialog shown after a permission is refused. Builder takes the message and
 * second-button text from string resources and lets callers replace them; create fixes the title,
 * adds the settings button and binds that button to a request code. Builder's constructor is
 * package-private, so callers get one through PermissionHelper.createDialogBuilder.
 */
package thirdparty.permission.request.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.wanme.R;

/**
 * Dialog that explains a refused permission and leads to the app's settings screen; the settings
 * screen's return is delivered to the request code's callback.
 */
public final class PermissionDialog {

    /**
     * Not instantiable; only the nested Builder is used.
     */
    private PermissionDialog() {
    }

    public static final class Builder {

        private final Activity activity;
        private CharSequence message;
        private CharSequence buttonText;
        /**
         * Null by default, so the second button only dismisses the dialog.
         */
        private DialogInterface.OnClickListener buttonListener;

        Builder(Activity activity) {
            this.activity = activity;
            // The defaults are read once here, and setMessage and setButton overwrite them.
            this.message = activity.getString(R.string.permission_dialog_message);
            this.buttonText = activity.getString(R.string.permission_dialog_cancel);
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** The second button (the first one opens the settings). */
        public Builder setButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.buttonText = text;
            this.buttonListener = listener;
            return this;
        }

        /**
         * @param requestCode code the settings screen is started for; its result reaches
         *                    {@link PermissionHelper#onActivityResult}
         */
        public AlertDialog create(final int requestCode) {
            // Each call builds a new dialog, so one builder can serve several request codes.
            return new AlertDialog.Builder(activity)
                    .setTitle(R.string.permission_dialog_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.permission_dialog_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens this app's details page in the system settings; the package
                            // URI selects the app.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            // Started for result on the builder's activity, so that activity's
                            // onActivityResult receives the code and must pass it on to
                            // PermissionHelper.
                            activity.startActivityForResult(intent, requestCode);
                        }
                    })
                    .setNegativeButton(buttonText, buttonListener)
                    .create();
        }
    }
}
