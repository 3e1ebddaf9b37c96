/*
 * Recolours the title bar's publish text as the feedback content field is edited: dark when the
 * field holds any text, grey when it is empty.
 */
package com.talroto.player.button3.feedback;

import android.text.Editable;
import android.text.TextWatcher;

import com.talroto.player.titlebar.TitleBar;
import com.talroto.player.util.AppUtils;
import com.wanme.R;

class ContentTextWatcher implements TextWatcher
{
    final IdeaFeedbackFragment fragment;
    final TitleBar titleBar;

    ContentTextWatcher(IdeaFeedbackFragment fragment, TitleBar titleBar)
    {
        this.fragment = fragment;
        this.titleBar = titleBar;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        // Checks the whole current text rather than the changed span, so deleting the last
        // character switches the text back to grey at once.
        if(charSequence.length()>0){
            titleBar.setFeedbackTextColor(AppUtils.getColor(R.color.c_323232));
        }else{
            titleBar.setFeedbackTextColor(AppUtils.getColor(R.color.c_a8a8a8));
        }

    }

    @Override
    public void afterTextChanged(Editable editable)
    {

    }
}
