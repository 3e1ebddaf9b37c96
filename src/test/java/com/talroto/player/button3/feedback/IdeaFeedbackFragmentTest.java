/*
 * Checks the feedback form: a valid message with a contact number is sent and the page closes,
 * while blank or over-long content is refused with a toast and the page stays. The toast check
 * steps the main looper one task at a time, because the toast view exists only briefly.
 */
package com.talroto.player.button3.feedback;

import android.os.Looper;
import android.widget.EditText;

import com.talroto.player.network.retrofit.ServerRule;
import com.talroto.player.common.activity.ReplacFragmentActivity;
import com.wanme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.talroto.player.TestSupport.open;
import static com.talroto.player.button3.MineTestSupport.texts;
import static com.talroto.player.TestSupport.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IdeaFeedbackFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void feedbackIsSentAndThePageCloses() throws Exception {
        // The default ServerRule serves the submit, and the host activity finishing is taken as
        // success.
        final ReplacFragmentActivity activity = open(IdeaFeedbackFragment.class);
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("#夜间模式# 希望增加");
        ((EditText) activity.findViewById(R.id.et_qq_number)).setText("12345");
        activity.findViewById(R.id.tv_idea_feedback_btn).performClick();
        await(activity::isFinishing);
    }

    /**
     * Whether the toast with text shows after the last tap. Its view lives only until its
     * animation runs, so the queued tasks are run one by one and the window looked at after each.
     */
    private static boolean toastShown(ReplacFragmentActivity activity, String text) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs at most 50 tasks and stops early when the queue is idle, so a missing toast ends
        // the loop instead of hanging the test.
        for (int i = 0; i < 50 && !looper.isIdle(); i++) {
            looper.runOneTask();
            if (texts(activity.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void emptyOrTooLongFeedbackIsRefused() throws Exception {
        ReplacFragmentActivity activity = open(IdeaFeedbackFragment.class);
        EditText content = activity.findViewById(R.id.et_feedback_content);
        // Content made only of spaces counts as empty.
        content.setText("   ");
        activity.findViewById(R.id.tv_idea_feedback_btn).performClick();
        assertTrue(toastShown(activity, "反馈内容不能为空"));

        StringBuilder tooLong = new StringBuilder();
        // 151 characters is one more than the limit of 150 named in the toast.
        for (int i = 0; i < 151; i++) {
            tooLong.append('字');
        }
        content.setText(tooLong);
        activity.findViewById(R.id.tv_idea_feedback_btn).performClick();
        assertTrue(toastShown(activity, "最多只能输入150个汉字"));
        // Neither refusal may close the page.
        assertFalse(activity.isFinishing());
    }
}
