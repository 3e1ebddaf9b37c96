/*
 * Finds each of ChatListPostHolder's bound views in a row by id and assigns it to the matching
 * field, then nulls the same fields on unbind. Every lookup is required: a missing id or a view of
 * the wrong type fails here with the field name in the error. Any layout used for post rows must
 * therefore keep all these ids and types, including views that bindView never writes.
 */
package com.talroto.player.button2.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talroto.player.weight.RoundImageView;
import com.wanme.R;

public class ChatListPostHolder_ViewBinding implements Unbinder {
    private ChatListPostHolder target;

    @UiThread
    public ChatListPostHolder_ViewBinding(ChatListPostHolder target, View source) {
        // The target is kept only so unbind can clear its fields later.
        this.target = target;
        target.mRivChatListHeadIcon = Utils.findRequiredViewAsType(source, R.id.riv_chat_list_head_icon, "field 'mRivChatListHeadIcon'", RoundImageView.class);
        target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
        target.mTvChatListName = Utils.findRequiredViewAsType(source, R.id.tv_chat_list_name, "field 'mTvChatListName'", TextView.class);
        target.mTvChatListGame = Utils.findRequiredViewAsType(source, R.id.tv_chat_list_game, "field 'mTvChatListGame'", TextView.class);
        // verticalLine uses findRequiredView with no type check, since the field is declared as a
        // plain View.
        target.verticalLine = Utils.findRequiredView(source, R.id.v_chat_list_vertical_line, "field 'verticalLine'");
        target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.tv_chat_list_delete, "field 'deleteBtn'", TextView.class);
        target.mTvChatListDate = Utils.findRequiredViewAsType(source, R.id.tv_chat_list_date, "field 'mTvChatListDate'", TextView.class);


        // The second group covers the title, the content, the image strip and the count views that
        // bindView writes.
        target.mTvChatListTitle = Utils.findRequiredViewAsType(source, R.id.tv_chat_list_title, "field 'mTvChatListTitle'", TextView.class);
        target.mTvChatListContent = Utils.findRequiredViewAsType(source, R.id.tv_chat_list_content, "field 'mTvChatListContent'", TextView.class);
        target.mLlChatListCenter = Utils.findRequiredViewAsType(source, R.id.ll_chat_list_center, "field 'mLlChatListCenter'", LinearLayout.class);
        target.mTvChatListReadCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_list_read_count, "field 'mTvChatListReadCount'", TextView.class);
        target.mTvChatListCommentBtn = Utils.findRequiredViewAsType(source, R.id.tv_chat_list_comment_btn, "field 'mTvChatListCommentBtn'", TextView.class);
        target.mTvChatListPraiseBtn = Utils.findRequiredViewAsType(source, R.id.tv_chat_list_praise_btn, "field 'mTvChatListPraiseBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatListPostHolder target = this.target;
        // Unbinding twice throws IllegalStateException, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every field assigned in the constructor is set back to null here, so the holder no
        // longer references the row's views.
        target.mRivChatListHeadIcon = null;
        target.mRlItem = null;
        target.mTvChatListName = null;
        target.mTvChatListGame = null;
        target.verticalLine = null;
        target.deleteBtn = null;
        target.mTvChatListDate = null;


        target.mTvChatListTitle = null;
        target.mTvChatListContent = null;
        target.mLlChatListCenter = null;
        target.mTvChatListReadCount = null;
        target.mTvChatListCommentBtn = null;
        target.mTvChatListPraiseBtn = null;
    }
}
