/*
 * Grid adapter that shows each emoji name on a page as its drawable, looking the name up in the
 * EmojiRepository map for the adapter's emoji type.
 */
package com.talroto.player.button2.editpost.emotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.wanme.R;

import java.util.List;

public class EmojiAdapter extends ArrayAdapter<String> {
    private int emojiType = 0;

    public EmojiAdapter(int emojiType, Context context, int resource, List<String> emojiList) {
        super(context, resource, emojiList);
        this.emojiType = emojiType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; a new row is inflated only when none is passed in.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_row_emoji, null);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_emoji);
        String filename = getItem(position);
        Integer resId = (Integer) EmojiRepository.getEmojiMap(emojiType).get(filename);
        // A name with no entry in the map leaves the ImageView untouched, so a recycled row keeps
        // the picture it showed before.
        if (resId != null) {
            Drawable drawable = getContext().getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
            iv.setImageResource(resId);
        }
        return convertView;
    }
}
