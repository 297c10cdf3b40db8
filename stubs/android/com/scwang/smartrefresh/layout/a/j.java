// Stand-in for SmartRefreshLayout's RefreshLayout (ProGuard name a.j): written from this app's callers.
package com.scwang.smartrefresh.layout.a;

public interface j {
}
