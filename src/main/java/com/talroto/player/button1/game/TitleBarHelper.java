/*
 * Drives a collapsing game title bar. bindViews finds the title, left and right views under a
 * root, then posts runnables that measure them and move them out of view. onScroll slides the
 * views back in or out within those ranges. State changes go to AnimatedToastUtils.lockMode and
 * StatusBarUtils. Tapping the right view opens the select-game screen.
 */
package com.talroto.player.button1.game;

import android.os.Bundle;
import android.view.View;

import com.android.utilslibrary.StatusBarUtils;
import com.talroto.player.button1.game.selectgame.SelectGameFragment;
import com.talroto.player.model.SelectGameBean;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.AppUtils;
import com.talroto.player.util.LogUtils;
import com.talroto.player.util.RequestConstants;
import com.wanme.R;

/**
 *     描述：专题页TitleBar Helper类
 */

public class TitleBarHelper {

    View titleView;
    View leftView;
    View rightView;
    private View stateBarView;

    /**
     * These fields are written by the posted measurement runnables and stay 0 until those run, so
     * collapse, isCollapsed and onScroll's clamps work on zero ranges before then.
     */
    int titleHeight;
    int leftWidth;
    int rightWidth;
    int titleWidth;

    /**
     * Last state pushed by setState, which is 0 before any scroll sets 1 or 2.
     */
    private int currentState;

    public TitleBarHelper(View titleView) {
        LogUtils.log("Game", "titleView = " + titleView);
        bindViews(titleView);
    }

    private SelectGameBean selectGameBean;

    final void openSelectGame() {
        // The cached list is reused only when it is non-null and under 2 hours old by mCurrenttime
        // (7,200,000 ms). Stored 30 minutes ago, it travels in the bundle with
        // RequestConstants.gameId. Stored 3 hours ago, or never set, the screen opens without a
        // bundle.
        if (selectGameBean != null && selectGameBean.list != null &&
                (System.currentTimeMillis() - selectGameBean.mCurrenttime) < 2 * 60 * 60 * 1000) {
            Bundle bundle = new Bundle();
            bundle.putString("game_id", RequestConstants.gameId);
            bundle.putParcelableArrayList("select_game_bean", selectGameBean.list);
            AppUtils.startReplacActivityWithBundle(SelectGameFragment.class.getName(), bundle);
        } else {
            AppUtils.startReplacActivity(SelectGameFragment.class.getName());
        }
    }

    /**
     * The parameter is the root and shadows the field, so this.titleView is the game_title child
     * found under it.
     */
    private void bindViews(View titleView) {
        this.titleView = titleView.findViewById(R.id.game_title);
        leftView = titleView.findViewById(R.id.game_title_left);
        rightView = titleView.findViewById(R.id.game_title_right);
        stateBarView = titleView.findViewById(R.id.game_title_state_bar);
        LogUtils.log("Game", "mTitleView 2 = " + this.titleView);
        this.titleView.post(new TitleMeasureRunnable(this));

        leftView.post(new LeftMeasureRunnable(this));

        rightView.post(new RightMeasureRunnable(this));

        rightView.setOnClickListener(new TitleRightClickListener(this));
    }

    /**
     * Screen top y of the left view, set by LeftMeasureRunnable.
     */
    int leftAndRightBottom;

    public boolean isExpanded() {
        return titleView.getTranslationY() == 0 &&
                leftView.getTranslationX() == 0 &&
                rightView.getTranslationX() == 0;
    }

    /**
     * These are exact float comparisons, so a position onScroll left between the bounds counts as
     * neither expanded nor collapsed.
     */
    public boolean isCollapsed() {
        return titleView.getTranslationY() == -titleHeight &&
                leftView.getTranslationX() == -leftWidth &&
                rightView.getTranslationX() == rightWidth;
    }

    public void collapse() {
        titleView.setTranslationY(-titleHeight);
        leftView.setTranslationX(-leftWidth);
        rightView.setTranslationX(rightWidth);
    }

    public void expand() {
        titleView.setTranslationY(0);
        leftView.setTranslationX(0);
        rightView.setTranslationX(0);
    }

    /**
     * Pushes currentState again, which is 0 until onScroll sets a state.
     */
    public void applyStatusBarState() {
        AnimatedToastUtils.lockMode = currentState;
        StatusBarUtils.setStatusBarMode(currentState);
    }

    public void setSelectGameBean(SelectGameBean selectGameBean) {
        this.selectGameBean = selectGameBean;
    }

    /**
     * Positive dy moves the three views toward shown and negative dy toward hidden, each by
     * dy*factor, clamped to title [-titleHeight, 0], left [-leftWidth, 0] and right [0,
     * rightWidth]. With dy 10 and factor 0.5, a title at -100 goes to -95.
     */
    public void onScroll(int state, int dy, float factor) {
        LogUtils.log("scrollupdat", "dy = " + dy);
        LogUtils.log("scrollupdat", "ratio = " + factor);

        float titleTranslationY = titleView.getTranslationY();

        float translation = dy * factor;
        float titleTY = titleTranslationY + translation;
        float leftTransX = leftView.getTranslationX() + translation;
        float rightTransX = rightView.getTranslationX() - translation;

        if (titleTY > 0) {
            titleTY = 0;
        }
        if (titleTY < -titleHeight) {
            titleTY = -titleHeight;
        }
        if (leftTransX > 0) {
            leftTransX = 0;
        }
        if (leftTransX < -leftWidth) {
            leftTransX = -leftWidth;
        }
        if (rightTransX > rightWidth) {
            rightTransX = rightWidth;
        }
        if (rightTransX < 0) {
            rightTransX = 0;
        }
        // These reads come before this call's title move, so the side checks below see where the
        // last call left the title.
        float titleTranslationY2 = titleView.getTranslationY();
        float scrollYBias = Math.abs(titleTranslationY2);
        float leftTXBias = leftView.getTranslationX();
        // When hiding, the title moves up only after the left view is fully out, which also sets
        // state 2. When showing, the title moves down while the left view is still partly hidden.
        if (dy > 0 && leftTXBias < 0) {
            if (titleTranslationY2 < 0) {
                titleView.setTranslationY(titleTY);
            }
        } else if (dy < 0 && Math.abs(leftTXBias) >= leftWidth) {
            titleView.setTranslationY(titleTY);
            setState(2);
        }
        LogUtils.log("scrollupdat", "titleTranslationY = " + titleTranslationY2);
        LogUtils.log("scrollupdat", "leftTransX = " + leftTransX);
        LogUtils.log("scrollupdat", "rightTransX = " + rightTransX);
        LogUtils.log("scrollupdat", "mLeftAndRightBottom = " + leftAndRightBottom);
        // The sides slide in once the title's hidden offset is at most leftAndRightBottom, setting
        // state 1. With title at -100 and leftAndRightBottom 40, they wait until the title reaches
        // -40. They slide out only while the title sits at 0.
        if (dy > 0 && scrollYBias <= leftAndRightBottom) {
            leftView.setTranslationX(leftTransX);
            rightView.setTranslationX(rightTransX);
            setState(1);
        } else if (dy < 0 && titleTranslationY2 >= 0) {
            leftView.setTranslationX(leftTransX);
            rightView.setTranslationX(rightTransX);
        }
    }

    /**
     * Repeated states are skipped, so the two global calls run only on a change.
     */
    private void setState(int state) {
        if (currentState == state) {
            return;
        }
        currentState = state;
        AnimatedToastUtils.lockMode = state;
        StatusBarUtils.setStatusBarMode(state);
    }
}
