/*
 * Binds a list of game entries to a grid. getView inflates the item layout once per recycled view
 * and caches its child views in a holder stored on the view's tag. It then fills in the name, icon
 * and check mark from the entry at that position. The adapter reads the same list object the
 * caller passed in, so changes to the entries' isChecked flags show up after notifyDataSetChanged.
 */
package com.talroto.player.button1.game.selectgame;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.utilslibrary.AppContextHolder;
import com.talroto.player.model.SelectGameBean;
import com.talroto.player.support.glide.ImageLoader;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

import java.util.ArrayList;

public class SelectGameAdapter extends BaseAdapter {

    private ArrayList<SelectGameBean.GameBean> games;

    public SelectGameAdapter(ArrayList<SelectGameBean.GameBean> games) {
        this.games = games;
    }

    @Override
    public int getCount() {
        // The count comes straight from the list, so a null list would throw here.
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are read from the list by index in getView, and getItem returns null for every
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(AppContextHolder.getContext(), R.layout.select_game_item, null);
        }
        ViewHolder viewHolder = ViewHolder.from(view);
        AppUtils.setTextOrEmpty(games.get(position).game_name, viewHolder.nameView);
        // An empty icon URL skips the load, so a recycled view keeps whatever image it showed
        // before.
        if (!TextUtils.isEmpty(games.get(position).icon)) {
            ImageLoader.loadImagePlaceholder(AppContextHolder.getContext(),  games.get(position).icon, viewHolder.iconView);
        }
        // INVISIBLE rather than GONE keeps the check mark's space, so the item layout does not
        // shift when the selection moves.
        if (games.get(position).isChecked) {
            viewHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private static class ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public ImageView checkView;

        private ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_game_name);
            iconView = (ImageView) view.findViewById(R.id.iv_game_icon);
            checkView = (ImageView) view.findViewById(R.id.iv_select);

        }

        // Reuses the holder stored in the view's tag, creating it on first use
        public static ViewHolder from(View view) {
            ViewHolder vh = (ViewHolder) view.getTag();
            if (vh == null) {
                vh = new ViewHolder(view);
                view.setTag(vh);
            }
            return vh;
        }
    }

}
