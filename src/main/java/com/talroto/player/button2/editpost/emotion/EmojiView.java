/*
 * Emoji panel: createView reads the emoji type from the arguments, builds that type's grid pages,
 * puts them in the layout's ViewPager and ties the CircleIndicator to the pager.
 */
package com.talroto.player.button2.editpost.emotion;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.wanme.R;

public class EmojiView extends BaseView {

    private EditText editText;
    private int emojiType;
    private EmojiInputHost emojiInputHost;

    public EmojiView(Activity activity) {
        super(activity);
    }

    public void setEmojiInputHost(EmojiInputHost emojiInputHost) {
        this.emojiInputHost = emojiInputHost;
    }

    @Override
    public View createView() {
        // Without a host, editText stays null and EmojiPageBuilder ignores every tap.
        if (emojiInputHost != null) {
            editText = emojiInputHost.getEt_input_container();
        }
        // setArguments must come before createView; a missing "EmoJiType" key reads as 0.
        emojiType = getArguments().getInt("EmoJiType");
        ViewPager pager = findView(R.id.viewPager);
        CircleIndicator indicator = findView(R.id.circleIndicator);
        EmojiPageBuilder builder = new EmojiPageBuilder(emojiType, getActivity(), editText);
        // The adapter is set before setViewPager, which builds dots only for a pager that already
        // has an adapter.
        pager.setAdapter(new EmojiPagerAdapter(builder.createPages()));
        indicator.setViewPager(pager);
        return getRootView();
    }

    @Override
    public void bind(Context context, Object data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_emoji;
    }
}
