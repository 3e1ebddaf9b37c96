/*
 * Shows chat tags as a single-choice list: each row displays a tag name, and a parallel list of
 * booleans records which row is chosen. Binding picks the row colours from that list and attaches
 * a TagClickListener, which rewrites the flags, refreshes the list and reports the chosen tag's
 * name and id to the registered TagSelectListener.
 */
package com.talroto.player.button2.editpost;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talroto.player.model.ChatTagsBean;
import com.wanme.R;

import java.util.ArrayList;
import java.util.List;

public class ChatTagAdapter extends RecyclerView.Adapter<ChatTagAdapter.TagViewHolder> {

    private Context context;
    /**
     * Tag data looked up by position; its size sets the item count.
     */
    ArrayList<ChatTagsBean.Data> tags;

    /**
     * One flag per tag, filled in the constructor, so it must stay the same length as tags; after
     * any click exactly one entry is true.
     */
    List<Boolean> selected; // 标记选择项
    TagSelectListener listener;

    public ChatTagAdapter(Context context, ArrayList<ChatTagsBean.Data> tags) {
        this.context = context;
        this.tags = tags;
        selected = new ArrayList<>();
        // No tag starts out selected.
        for (int i = 0; i < this.tags.size(); i++) {
            selected.add(false);
        }
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        // Both branches set both colours because recycled holders keep the previous row's styling.
        if (selected.get(position)) {  // 选中
            holder.nameView.setTextColor(Color.parseColor("#323232"));
            holder.nameView.setBackgroundColor(Color.parseColor("#ffd200"));
        } else {
            holder.nameView.setTextColor(Color.parseColor("#7e7e7e"));
            holder.nameView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.nameView.setText(tags.get(position).attributes.name);

        // A new listener is made on each bind so it captures this row's current position.
        holder.nameView.setOnClickListener(new TagClickListener(this, position));
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.editpost_item_layout, null);
        TagViewHolder viewHolder = new TagViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView nameView;

        public TagViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_parent);
            nameView = (TextView) itemView.findViewById(R.id.game_name_tv);
        }
    }

    public void setOnTagSelectListener(TagSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the display name and id of the tag the user tapped.
     */
    public interface TagSelectListener {
        void onTagSelected(String name, String id);
    }
}
