/*
 * Connects ChatListInformationHolder's title text and row layout to views in a row by id, and
 * clears them on unbind. Each lookup is required, so a missing id or wrong view type fails at bind
 * time with the field name in the error.
 */
package com.talroto.player.button2.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanme.R;

public class ChatListInformationHolder_ViewBinding implements Unbinder {
    private ChatListInformationHolder target;

    @UiThread
    public ChatListInformationHolder_ViewBinding(ChatListInformationHolder target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_chat_only_text_title, "field 'title'", TextView.class);
        target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_only_text_item, "field 'll_head'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatListInformationHolder target = this.target;
        // Unbinding twice throws IllegalStateException, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.ll_head = null;
    }
}
