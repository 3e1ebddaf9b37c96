/*
 * Wraps one flag, set at construction, saying whether to refresh.
 */
package com.talroto.player.model;

public class RefreshLiaoMe {

    public boolean isRefresh;

    public RefreshLiaoMe(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
