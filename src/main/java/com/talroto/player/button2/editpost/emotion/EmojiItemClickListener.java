/*
 * Click handler for one emoji grid page: the delete entry at the end of the page goes to
 * EmojiPageBuilder.deleteLastEmoji, every other entry to insertEmoji.
 */
package com.talroto.player.button2.editpost.emotion;

import android.view.View;
import android.widget.AdapterView;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {

    final EmojiPageBuilder builder;
    final EmojiAdapter adapter;

    EmojiItemClickListener(EmojiPageBuilder emojiPageBuilder, EmojiAdapter emojiAdapter) {
        builder = emojiPageBuilder;
        adapter = emojiAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads from this page's adapter, so position counts within the page, not within the
            // full emoji list.
            String name = adapter.getItem(position);
            // The delete entry is the same interned literal added by EmojiPageBuilder
            if (name != "[删除]") {
                builder.insertEmoji(name);
            } else {
                builder.deleteLastEmoji();
            }

    }
}
