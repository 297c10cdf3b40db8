// Stand-in for SmartRefreshLayout's RefreshHeader (ProGuard name a.g): written from this app's callers.
package com.scwang.smartrefresh.layout.a;

public interface g {
}
