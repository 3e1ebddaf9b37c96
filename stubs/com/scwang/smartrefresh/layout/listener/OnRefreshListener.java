// A replacement for the pull-to-refresh library's refresh listener, written from its callers:
// told when the user pulled the list down far enough, or when autoRefresh() was called.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
