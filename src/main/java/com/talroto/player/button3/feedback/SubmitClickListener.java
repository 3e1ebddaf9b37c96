/*
 * Click handler for the title bar's publish action that runs the fragment's submitFeedback
 * validation and send path.
 */
package com.talroto.player.button3.feedback;

import android.view.View;

class SubmitClickListener implements View.OnClickListener
{
    final IdeaFeedbackFragment fragment;

    SubmitClickListener(IdeaFeedbackFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.submitFeedback();
    }
}
