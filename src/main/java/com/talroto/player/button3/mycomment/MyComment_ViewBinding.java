/*
 * Butterknife binding for MyComment that looks up the tab strip, the pager and the back button in
 * the inflated layout, and releases them on unbind.
 */
package com.talroto.player.button3.mycomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talroto.player.weight.tablayout.SlidingTabLayout;
import com.wanme.R;

public class MyComment_ViewBinding implements Unbinder
{
    private MyComment target;

    @UiThread
    public MyComment_ViewBinding(MyComment target, View source)
    {
        this.target = target;

        // Required lookups: a missing id or a view of another type makes binding fail instead of
        // leaving the field null.
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_my_comment, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.nsvp_my_comment, "field 'mViewPager'", ViewPager.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.iv_my_content, "field 'backBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MyComment target = this.target;
        // Clearing target first makes any second unbind throw, and nulling the fields drops the
        // references to the old views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mViewPager = null;
        target.backBtn = null;
    }
}
