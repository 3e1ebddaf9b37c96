/*
 * Binds the views of MineCreateFragment's layout into its fields and routes clicks on the back and
 * create views to onClick; unbind reverses all of it.
 */
package com.talroto.player.button3.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanme.R;

public class MineCreateFragment_ViewBinding implements Unbinder {
    private MineCreateFragment target;

    /**
     * The back and create views are kept so unbind can remove their click listeners after the
     * fragment fields are cleared.
     */
    private View view2131231040;
    private View view2131231041;

    @UiThread
    public MineCreateFragment_ViewBinding(final MineCreateFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view has the wrong
        // type, so a layout without these ids fails at bind time.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mine_create_recycle, "field 'mRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mine_create_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.mine_create_back, "field 'mBack'", ImageView.class);
        view2131231040 = view;
        view.setOnClickListener(new BackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.mine_create_create, "field 'mCreate' and method 'onClick'");
        target.mCreate = Utils.castView(view, R.id.mine_create_create, "field 'mCreate'", TextView.class);
        view2131231041 = view;
        view.setOnClickListener(new CreateClickListener(this, target));
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.mine_create_empty_page, "field 'mEmpty'", LinearLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mine_create_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineCreateFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.mBack = null;
        target.mCreate = null;
        target.mEmpty = null;
        target.mRefresh = null;

        // Listeners are removed so the views no longer reach the fragment through the click
        // handlers.
        view2131231040.setOnClickListener(null);
        view2131231040 = null;
        view2131231041.setOnClickListener(null);
        view2131231041 = null;
    }
}
