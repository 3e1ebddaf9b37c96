/*
 * Splits the emoji names of one type into grid pages of 20 plus a trailing delete entry, and edits
 * the target EditText when an entry is tapped. The constructor runs createPages once to set
 * pageCount, which createPage needs to size the last page; EmojiItemClickListener then calls
 * insertEmoji or deleteLastEmoji. Both edits do nothing when the EditText is null.
 */
package com.talroto.player.button2.editpost.emotion;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.wanme.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiPageBuilder {
    private Context context;

    private int emojiType;
    private int pageCount;
    private EditText editText;

    private List<String> emojis;

    /**
     * Emojis per page, not counting the delete entry, so each grid holds up to 21 cells.
     */
    private static int PAGE_SIZE = 20;

    public EmojiPageBuilder(int emojiType, Context context, EditText et) {
        this.context = context;
        this.editText = et;

        this.emojiType = emojiType;
        emojis = EmojiRepository.getEmojiNames(emojiType);
        createPages();
    }

    /**
     * Removes one character before the cursor, or a whole bracketed emoji name when the cursor
     * follows one. Example: in "hi[smile]" with the cursor at 9 the character before is "]", the
     * last "[" before the cursor is at 2, and if "[smile]" is a known key, 2 to 9 is deleted,
     * leaving "hi"; an unknown phrase loses only its "]". Only the selection start counts, and a
     * cursor at 0 deletes nothing.
     */
    final void deleteLastEmoji() {
        if (this.editText == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.editText.getText())) {
            int selectionStart = this.editText.getSelectionStart();

            if (selectionStart > 0) {
                String temp = editText.getText().toString();
                String tmp = temp.substring(selectionStart - 1, selectionStart);
                if (tmp.equals("]")) {
                    String str = "";
                    // Both branches yield the text up to the cursor, so lastIndexOf only finds a
                    // "[" before it.
                    if (selectionStart < temp.length()) {
                        str = temp.substring(0, selectionStart);
                    } else {
                        str = temp;
                    }
                    int size = str.lastIndexOf("[");
                    if (size != -1) {
                        String phrase = str.substring(size, selectionStart);
                        if (EmojiRepository.getAllEmojiKeys().contains(phrase)) {
                            this.editText.getEditableText().delete(size, selectionStart);
                        } else {
                            this.editText.getEditableText().delete(selectionStart - 1, selectionStart);
                        }
                    } else {
                        this.editText.getEditableText().delete(selectionStart - 1, selectionStart);
                    }
                } else {
                    this.editText.getEditableText().delete(selectionStart - 1, selectionStart);
                }
            }
        }

    }

    /**
     * Builds new views on every call and updates pageCount. Example: 45 names give ceil(2.25) = 3
     * pages of 20, 20 and 5 names; exactly 40 give 2 full pages; none give no pages.
     */
    public List<View> createPages() {
        List<View> pages = new ArrayList<>();
        pageCount = (int) Math.ceil(emojis.size() * 1.0f / PAGE_SIZE);
        for (int index = 1; index <= pageCount; ++index) {
            pages.add(createPage(index));
        }
        return pages;
    }

    /**
     * pageIndex is 1-based and must lie in 1..pageCount, otherwise subList throws.
     */
    public View createPage(int pageIndex) {
        List<String> ps = new ArrayList<>();
        View view = View.inflate(context, R.layout.container_gridview, null);
        // The layout's grid must be an ExpandGridView, or this cast throws.
        GridView gv = (ExpandGridView) view.findViewById(R.id.eg_gridView);
        gv.setGravity(Gravity.CENTER_VERTICAL);

        // The slice is copied into ps, so appending the delete entry leaves the shared emojis list
        // unchanged.
        ps.addAll(pageIndex == pageCount ? emojis.subList((pageIndex - 1) * PAGE_SIZE, emojis.size())
                : emojis.subList((pageIndex - 1) * PAGE_SIZE, PAGE_SIZE * pageIndex));
        ps.add("[删除]");
        EmojiAdapter adapter = new EmojiAdapter(emojiType, context, pageIndex, ps);
        gv.setAdapter(adapter);

        gv.setOnItemClickListener(new EmojiItemClickListener(this, adapter));
        return view;
    }

    /**
     * Inserts the emoji span at the cursor; a cursor of -1 or at the end appends instead. Any
     * exception is only printed, so a failed insert goes unnoticed by the caller.
     */
    void insertEmoji(String markdownIcons) {
        try {
            if (editText == null) {
                return;
            }
            int index = editText.getSelectionStart();
            Editable mEditable = editText.getEditableText();
            SpannableString span = EmojiRepository.buildEmojiSpan(context, markdownIcons);
            if (index < 0 || index >= mEditable.length()) {
                mEditable.append(span);
            } else {
                mEditable.insert(index, span);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
