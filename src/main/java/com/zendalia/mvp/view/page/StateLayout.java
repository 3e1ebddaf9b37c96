/*
 * Keeps the content as the first child and adds each state page to the layout the first time it is
 * shown. Every show method goes through show, which makes one page visible and on top and hides
 * the other added pages. It then sets the content's own visibility: visible for content and for
 * loading with keepContent, gone otherwise. The error page is built here and retries through the
 * owner.
 */
package com.zendalia.mvp.view.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wanme.R;
import com.zendalia.mvp.base.page.ErrorPage;
import com.zendalia.mvp.view.base.LecView;

/**
 * Holds a page's content view and switches between it and the loading, empty and error pages.
 * A tap on the error page shows the loading page and calls the owner's {@code initData()} again.
 */
public class StateLayout extends FrameLayout {

    private final View contentView;
    private final StatePage loadingPage;
    private final StatePage emptyPage;
    /**
     * The error page is always present, unlike the loading and empty pages, which callers may pass
     * as null.
     */
    private final RetryErrorPage errorPage;

    public StateLayout(Context context, View contentView, LecView owner, StatePage loadingPage, StatePage emptyPage) {
        super(context);
        this.contentView = contentView;
        this.loadingPage = loadingPage;
        this.emptyPage = emptyPage;
        // The owner is the LecView whose initData a retry calls.
        this.errorPage = new RetryErrorPage(context, owner);
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showLoading(boolean keepContent) {
        show(loadingPage);
        // keepContent true shows the loading page over content that stays visible; false hides the
        // content behind it.
        contentView.setVisibility(keepContent ? VISIBLE : GONE);
    }

    public void showContent() {
        // Null matches no page, so every added page is hidden.
        show(null);
        contentView.setVisibility(VISIBLE);
    }

    public void showEmpty() {
        show(emptyPage);
        contentView.setVisibility(GONE);
    }

    public void showError(String message) {
        // The message is set before showing; null or empty falls back to the default error text.
        errorPage.setMessage(message);
        show(errorPage);
        contentView.setVisibility(GONE);
    }

    /** Shows the given page (added on first use) and hides the other pages. */
    private void show(StatePage page) {
        StatePage[] pages = {loadingPage, emptyPage, errorPage};
        for (StatePage each : pages) {
            if (each == null) {
                continue;
            }
            if (each == page) {
                View view = each.getView();
                // A page is added the first time it is shown; an already added page keeps its
                // place.
                if (view.getParent() == null) {
                    addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                view.setVisibility(VISIBLE);
                // All pages fill the same frame, so the shown one is moved above the content and
                // the other pages.
                view.bringToFront();
            } else if (each.getView().getParent() == this) {
                each.getView().setVisibility(GONE);
            }
        }
    }

    /**
     * An inner class, so refresh can call the enclosing layout's showLoading.
     */
    private class RetryErrorPage extends ErrorPage implements OnClickListener {

        private final LecView owner;

        RetryErrorPage(Context context, LecView owner) {
            super(context);
            this.owner = owner;
        }

        @Override
        public View createView(Context context) {
            // The whole inflated view is the tap target; show adds it later with match-parent
            // params.
            View view = LayoutInflater.from(context).inflate(R.layout.mvp_page_error, null);
            view.setOnClickListener(this);
            return view;
        }

        void setMessage(String message) {
            TextView textView = (TextView) getView().findViewById(R.id.mvp_error_text);
            // Falls back to the mvp_error_text string when the message is null or empty.
            textView.setText(TextUtils.isEmpty(message) ? getContext().getString(R.string.mvp_error_text) : message);
        }

        @Override
        public void onClick(View v) {
            refresh();
        }

        @Override
        public void refresh() {
            // The content stays hidden while retrying; then the owner reloads.
            showLoading(false);
            loadData();
        }

        @Override
        public void loadData() {
            owner.initData();
        }
    }
}
