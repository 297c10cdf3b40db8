// Stand-in for SmartRefreshLayout's OnRefreshListener (ProGuard name c.d): written from this app's callers.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface d {
    /** Called when a pull starts a refresh. */
    void a_(j refreshLayout);
}
