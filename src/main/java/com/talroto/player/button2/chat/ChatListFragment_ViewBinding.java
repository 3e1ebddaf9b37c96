/*
 * Connects ChatListFragment's recycler view and refresh layout to views in the inflated layout,
 * and clears them again on unbind. Each lookup is required, so a missing id or wrong view type
 * fails at bind time with the field name in the message.
 */
package com.talroto.player.button2.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanme.R;

public class ChatListFragment_ViewBinding implements Unbinder {
    private ChatListFragment target;

    @UiThread
    public ChatListFragment_ViewBinding(ChatListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_chat_list, "field 'recyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_chat_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatListFragment target = this.target;
        // A second unbind throws IllegalStateException, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mRefreshLayout = null;
    }
}
