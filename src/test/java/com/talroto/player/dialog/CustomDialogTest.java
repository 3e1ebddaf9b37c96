/*
 * Checks CustomDialog's builder: the texts it sets show up, the Fadein effect runs the backdrop
 * alpha from 0 to 1 over the set duration, and a backdrop click dismisses the dialog only when it
 * is cancelable. A bare Activity on a plain Application hosts the dialog, and NineOldAndroids
 * animations are cleared around each test.
 */
package com.talroto.player.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.talroto.player.dialog.effect.Effectstype;
import com.wanme.R;

import com.nineoldandroids.animation.ValueAnimator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomDialogTest {

    private Activity activity;

    /**
     * The effects run on NineOldAndroids, which keeps its running animations per thread; one left
     * running by an earlier test (whose frame messages went with its looper) stalls every later one.
     */
    @Before
    public void setUp() {
        ValueAnimator.clearAllAnimations();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clears again after each test so no animation of this test is left for the next one.
        ValueAnimator.clearAllAnimations();
    }

    @Test
    public void showsTheTextsAndPlaysTheChosenEntranceEffect() {
        CustomDialog dialog = CustomDialog.getInstance(activity)
                .setTitleText("提示")
                .setMessage("确定删除吗?")
                .setPositiveButtonText("删除")
                .setEffect(Effectstype.Fadein)
                .setAnimDuration(300);
        dialog.show();
        // Runs the queued show work but no timed frames, so the fade has not advanced yet.
        ShadowLooper.idleMainLooper();

        View backdrop = dialog.findViewById(R.id.main);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.parentPanel).getVisibility());
        assertEquals("确定删除吗?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals("删除", ((TextView) dialog.findViewById(R.id.button1)).getText().toString());
        // With Fadein the backdrop starts at about 0 alpha.
        assertEquals(0f, backdrop.getAlpha(), 0.05f);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second is well past the 300 set as the duration, so the fade has ended at full
        // alpha.
        assertEquals(1f, backdrop.getAlpha(), 0.001f);
    }

    @Test
    public void backdropClickCancelsOnlyACancelableDialog() {
        CustomDialog dialog = CustomDialog.getInstance(activity).setMessage("m").setCancelableOption(false);
        dialog.show();
        ShadowLooper.idleMainLooper();
        View backdrop = dialog.findViewById(R.id.main);

        backdrop.performClick();
        assertTrue(dialog.isShowing());

        // The option can be changed on a dialog that is already showing, and the next backdrop
        // click then dismisses it.
        dialog.setCancelableOption(true);
        backdrop.performClick();
        assertFalse(dialog.isShowing());
    }
}
