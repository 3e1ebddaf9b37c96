/*
 * Butterknife binding that fills the fragment's annotated view fields from the inflated layout and
 * clears them again on unbind.
 */
package com.talroto.player.button3.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanme.R;

public class IdeaFeedbackFragment_ViewBinding implements Unbinder
{
    private IdeaFeedbackFragment target;

    @UiThread
    public IdeaFeedbackFragment_ViewBinding(IdeaFeedbackFragment target, View source)
    {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type makes binding fail here
        // rather than leaving a null field.
        target.mParent = Utils.findRequiredViewAsType(source, R.id.idea_feedback_parent, "field 'mParent'", LinearLayout.class);
        target.ideaContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'ideaContent'", EditText.class);
        target.contactInformation = Utils.findRequiredViewAsType(source, R.id.et_qq_number, "field 'contactInformation'", EditText.class);
        target.mTitle = Utils.findRequiredView(source, R.id.include, "field 'mTitle'");
    }

    @Override
    @CallSuper
    public void unbind()
    {
        IdeaFeedbackFragment target = this.target;
        // Clearing target before the fields are nulled makes a second unbind throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views of the torn-down layout.
        target.mParent = null;
        target.ideaContent = null;
        target.contactInformation = null;
        target.mTitle = null;
    }
}
