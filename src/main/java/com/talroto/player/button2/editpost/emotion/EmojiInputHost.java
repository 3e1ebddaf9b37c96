/*
 * Supplies the EditText that EmojiView reads once, in createView, as the target for emoji input.
 */
package com.talroto.player.button2.editpost.emotion;

import android.widget.EditText;

public interface EmojiInputHost {

    public EditText getEt_input_container();
}
