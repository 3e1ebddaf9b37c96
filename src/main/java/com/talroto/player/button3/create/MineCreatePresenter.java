/*
 * Presenter for the user's own discussion list. It pages posts in through DiscussionRepository,
 * keeps them in chatList, and opens the detail, edit and delete flows for a row. hasNext and
 * nextUrl come from each loaded page, so repeated loadChatList calls walk forward through the
 * pages. The listeners in this package read chatList and pageIndex directly. deletePost relies on
 * loadChatList having created the repository first.
 */
package com.talroto.player.button3.create;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import lib.recycler.adapter.entity.AdapterItem;
import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.StringUtil;
import com.zendalia.mvp.presenter.MvpPresenter;
import com.talroto.player.button2.editpost.EditPostActivity;
import com.talroto.player.common.activity.DetailWebActivity;
import com.talroto.player.dialog.CustomDialog;
import com.talroto.player.model.ChatBean;
import com.talroto.player.model.ChatListBean;
import com.talroto.player.model.ChatTagsBean;
import com.talroto.player.network.retrofit.RequestCallback;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

import java.util.ArrayList;

public class MineCreatePresenter extends MvpPresenter<MineCreateView> {
    private String userId;
    private DiscussionRepository dataSource;
    /**
     * Created on first load; it is only appended to, or shrunk by removeItem. Row positions from
     * the view and from the delete dialog index into it.
     */
    ArrayList<AdapterItem> chatList;
    private boolean hasNext = false;
    /**
     * Counts finished pages; the load listener treats zero as the first page.
     */
    int pageIndex = 0;
    private String nextUrl = "";

    private DiscussionRepository getDataSource() {
        if (dataSource == null)
            dataSource = new DiscussionRepository();
        return dataSource;
    }

    /**
     * position must be a valid index into chatList that holds a ChatListPost, or the get or the
     * cast throws.
     */
    public void openPostDetail(int position) {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), DetailWebActivity.class);
        intent.putExtra("url", ((ChatListBean.ChatListPost) chatList.get(position)).detailUrl);
        intent.putExtra("need_show_title", false);
        intent.putExtra("title", ((ChatListBean.ChatListPost) chatList.get(position)).title);
        ActivityUtils.startActivity(intent);
    }

    public void openEditPost() {
        if (getView() != null) {
            ActivityUtils.startActivity(new Intent(getView().getHostActivity(), EditPostActivity.class));
            // The host activity is closed once the editor starts.
            getView().getHostActivity().finish();
        }
    }

    public void showDeleteDialog(int index) {
        Activity mActivity;
        if (getView() != null && (mActivity = getView().getHostActivity()) != null) {
            CustomDialog create = CustomDialog.getInstance(mActivity);
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.chat_list_delete_item_layout, null);
            create.hideTitle().hideButtons().addCustomView(inflate)
                    .setParentBackgroundColor(AppUtils.getColor(R.color.c_ffffff))
                    .setUniformPadding(16)
                    .setParentBackgroundResource(0)
                    .show();
            create.findViewById(R.id.tv_chat_delete_item_cancel).setOnClickListener(new DeleteCancelListener(this, create));
            // The position is fixed at this point; DeleteResultListener checks it against the id
            // in case the list changes before the reply arrives.
            create.findViewById(R.id.tv_chat_delete_item_confirm).setOnClickListener(new DeleteConfirmListener(this, index, create));
        }
    }

    public void loadChatList(String token, String userId) {
        // Reused across pages, so each new page appends to the rows already shown.
        if (chatList == null) {
            chatList = new ArrayList<>();
        }
        this.userId = userId;
        // hasNext and nextUrl from the previous page decide whether this request fetches the first
        // page or the next one.
        getDataSource().loadDiscussions(token, userId, hasNext, nextUrl, new ChatLoadListener(this));
    }

    public void onChatLoaded(ChatBean chatBean) {
        // pageIndex advances even when chatBean is null, and the whole accumulated list is sent to
        // the view each time.
        pageIndex++;
        if (!isNull(chatBean)) {
            ArrayList<AdapterItem> chatListPosts = chatBean.mChatBeans;
            if (chatListPosts != null && chatListPosts.size() > 0) {
                chatList.addAll(chatBean.mChatBeans);
            }
            hasNext = chatBean.hasNext;
            nextUrl = chatBean.nextUrl;

        }
        if (getView() != null) {
            getView().showList(chatList);
        }
    }

    public void loadMore(String token) {
        if (getView() != null) {
            // Load-more needs both the flag and a non-empty link; otherwise the view is told the
            // list has ended.
            if (hasNext && !StringUtil.isEmpty((CharSequence) nextUrl)) {
                getView().showLoadMore();
                loadChatList(token, userId);
            } else {
                getView().onNoMoreData();
            }
        }
    }

    public void deletePost(String id, RequestCallback callback) {
        dataSource.hideDiscussion(id, callback);
    }

    void removeItem(int position, CustomDialog customDialog) {
        // Notifying the whole remaining range rebinds the rows after the removed one so their
        // positions stay current. An emptied list shows the empty marker.
        chatList.remove(position);
        getView().getAdapter().notifyItemRemoved(position);
        getView().getAdapter().notifyItemRangeChanged(0, chatList.size());
        if (chatList.size() == 0) {
            getView().setEmptyVisible(true);
        }
        customDialog.dismiss();
    }

    /**
     * Keeps only tags whose attributes allow starting a discussion. Null or empty input gives an
     * empty list, and entries without attributes are dropped.
     */
    public ArrayList<ChatTagsBean.Data> filterStartable(ArrayList<ChatTagsBean.Data> dataList) {
        ArrayList<ChatTagsBean.Data> list = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).attributes != null && dataList.get(i).attributes.canStartDiscussion) {
                    list.add(dataList.get(i));
                }
            }
        }
        return list;
    }

    private boolean isNull(Object obj) {
        return obj == null;
    }
}
