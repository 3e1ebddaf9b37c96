/*
 * View contract that exposes the host activity, which the presenter uses for keyboard handling.
 */
package com.talroto.player.button3.feedback;

import android.app.Activity;

import com.zendalia.mvp.view.base.LecView;

public interface IdeaFeedbackView extends LecView
{
    public Activity getHostActivity();
}
