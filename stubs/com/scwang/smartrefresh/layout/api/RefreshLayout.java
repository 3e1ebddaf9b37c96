// A replacement for the pull-to-refresh library's RefreshLayout interface, written from its callers:
// the container handed to OnRefreshListener.onRefresh.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout finishRefresh();

    boolean autoRefresh();
}
