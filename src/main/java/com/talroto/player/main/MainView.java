/*
 * Callbacks through which the presenter passes chat tag request results to the main screen.
 */
package com.talroto.player.main;

import com.zendalia.mvp.view.base.LecView;
import com.talroto.player.model.ChatTagsBean;

import java.util.ArrayList;

public interface MainView extends LecView {
    void requestChatTagSuccess(ArrayList<ChatTagsBean.Data> chatTags);

    void requestChatTagFailed(String error);
}
