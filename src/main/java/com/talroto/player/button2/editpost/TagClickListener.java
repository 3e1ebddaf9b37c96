/*
 * Makes the tapped tag the only selected one, refreshes the list so the colours update, then tells
 * the adapter's listener.
 */
package com.talroto.player.button2.editpost;

import android.view.View;

class TagClickListener implements View.OnClickListener {

    final ChatTagAdapter adapter;
    final int position;

    TagClickListener(ChatTagAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < adapter.selected.size(); i++) {
            adapter.selected.set(i, false);  // 标记全部设置为false
        }
        adapter.selected.set(position, true);  // 选中true
        // A full refresh is needed because the previously selected row, wherever it is, must be
        // redrawn unselected.
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            // position is the value captured when the row was bound.
            adapter.listener.onTagSelected(adapter.tags.get(position).attributes.name, adapter.tags.get(position).id);
        }
    }
}
