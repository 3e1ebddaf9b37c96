/*
 * Binds a text-only chat list row. decorateView attaches the ButterKnife views to an already
 * inflated row. bindView fills the title and routes taps on the row, with its position, to the
 * OnPostClickListener. createView returns null, so this holder never builds its own view, and
 * decorateView must run before bindView.
 */
package com.talroto.player.button2.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talroto.player.base.ViewFactory;
import com.talroto.player.model.ChatListBean;
import com.wanme.R;

public class ChatListInformationHolder implements ViewFactory {

    @BindView(R.id.tv_chat_only_text_title)
    TextView title;

    @BindView(R.id.ll_only_text_item)
    LinearLayout ll_head;

    private Context context;
    ChatListPostHolder.OnPostClickListener listener;


    public ChatListInformationHolder(ChatListPostHolder.OnPostClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public View decorateView(Context context, View source) {
        if (source == null) {
            return null;
        }
        this.context = context;
        ButterKnife.bind(this, source);
        return source;
    }

    @Override
    public void bindView(Context context, int position, Object data) {
        if (data != null) {
            if (data instanceof ChatListBean.ChatListInformation) {
                ChatListBean.ChatListInformation chatListInformationBean = (ChatListBean.ChatListInformation) data;
                // An empty showText leaves whatever text the row already had.
                if (!TextUtils.isEmpty(chatListInformationBean.showText)) {
                    title.setText(chatListInformationBean.showText);
                }
            }
        }
        // The click listener is set even for null or other data, so ll_head must already be bound.
        ll_head.setOnClickListener(new InformationClickListener(this, position));
    }
}
