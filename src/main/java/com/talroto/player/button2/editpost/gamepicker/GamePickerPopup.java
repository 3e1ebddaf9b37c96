/*
 * Full-screen game picker. show fills a RecyclerView with tag entries through ChatTagAdapter,
 * whose taps SelectionBridge records into gameName and gameId; the confirm and cancel listeners
 * then read those fields and popupWindow directly, which is why they are package-private. The
 * selection listener is read at click time, so it can be set before or after show.
 */
package com.talroto.player.button2.editpost.gamepicker;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.utilslibrary.DensityUtils;
import com.talroto.player.button2.editpost.ChatTagAdapter;
import com.talroto.player.model.ChatTagsBean;
import com.wanme.R;

import java.util.ArrayList;

public class GamePickerPopup {
    private Context context;
    /**
     * Replaced on every show call, so the buttons always act on the newest window.
     */
    PopupWindow popupWindow;
    public interface OnGameSelectedListener {
        /** 选择游戏后回调 */
        void onGameSelected(String gameName, String gameId);
    }

    OnGameSelectedListener listener;
    String gameName;
    String gameId;

    public GamePickerPopup(Context context) {
        this.context = context;
    }

    public void show(ArrayList<ChatTagsBean.Data> listTagName, View anchorView) {
        View contentView = View.inflate(context, R.layout.editpost_popupwindow, null);

        View mCancelButton = contentView.findViewById(R.id.edit_cancel_tv);
        TextView mSureButton = (TextView) contentView.findViewById(R.id.edit_sure_tv);
        RecyclerView mRecyclerView = (RecyclerView) contentView.findViewById(R.id.edit_recyclerview);

        // More than 8 tags fixes the list at 350 dp high; 8 or fewer keep the layout's own height.
        if (listTagName != null && listTagName.size() > 8) {
            ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
            params.height = DensityUtils.dp2px(350.0F);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        ChatTagAdapter tagAdapter = new ChatTagAdapter(context, listTagName);
        tagAdapter.setOnTagSelectListener(new SelectionBridge(this));
        mRecyclerView.setAdapter(tagAdapter);

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the window receives key events such as back; touches outside it are not
        // delivered as dismiss events.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        mCancelButton.setOnClickListener(new CancelClickListener(this));
        mSureButton.setOnClickListener(new ConfirmClickListener(this));
        // Placed at the bottom centre of the window that holds anchorView, with no offset.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setOnGameSelectedListener(OnGameSelectedListener listener) {
        this.listener = listener;
    }
}
