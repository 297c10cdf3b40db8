// Stand-in for SmartRefreshLayout's OnRefreshListener: written from this app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** Called when a pull starts a refresh. */
    void onRefresh(RefreshLayout refreshLayout);
}
