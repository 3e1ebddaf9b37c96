/*
 * Drives UpdateChecker against the test server held by ServerRule and reads what it shows through
 * Robolectric's record of the latest dialog. One test marks the update as compulsory and checks a
 * dialog that cannot be dismissed. The other seeds the server with the app's own version code and
 * checks the message that a manual check gives. Each test builds an activity before it asks for a
 * check.
 */
package com.talroto.player.support.update;

import static com.talroto.player.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talroto.player.BuildConfig;
import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;
import com.wanme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * Gives "" when the dialog lacks that view, so polling can run before the dialog's layout
     * holds it instead of throwing.
     */
    private static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Waits for the latest dialog to show a text in the view with the given id. */
    private static Dialog dialogShowing(int id) throws Exception {
        // All three must hold in the same poll: a dialog exists, it is showing, and the view
        // already has text. The test then reads only a dialog that has been filled in.
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && !text(ShadowDialog.getLatestDialog(), id).isEmpty());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndOffersOnlyExit() throws Exception {
        // The remote config's compel_update, as the splash stores it; it also lifts the once-a-day limit.
        PreferenceHelper.putInt(PrefKeys.IS_COMPEL_UPDATE, 1);
        Robolectric.buildActivity(Activity.class).setup();

        UpdateChecker.getInstance().checkUpdateAuto();

        Dialog dialog = dialogShowing(R.id.tv_new_version_code);
        assertEquals("立即更新", text(dialog, R.id.tv_update_btn_text_yes));
        assertEquals("退出应用", text(dialog, R.id.tv_update_btn_text_no));
        // A compulsory update must not close on back or an outside touch, so exit is the only way
        // out.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void manualCheckWithoutNewerVersionSaysSo() throws Exception {
        // The served version_code equals the installed BuildConfig.VERSION_CODE, so the server
        // offers no newer build.
        rule.start(
                seed -> seed.getAsJsonObject("update").addProperty("version_code", BuildConfig.VERSION_CODE));
        Robolectric.buildActivity(Activity.class).setup();

        UpdateChecker.getInstance().checkUpdateManually();

        await(() -> text(ShadowDialog.getLatestDialog(), R.id.message).startsWith("当前已是最新版本"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
