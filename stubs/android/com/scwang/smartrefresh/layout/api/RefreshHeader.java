// Stand-in for SmartRefreshLayout's RefreshHeader: written from this app's callers.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares nothing, unlike the library's header interface; here a header is used only if it is
 * itself a View.
 */
public interface RefreshHeader {
}
