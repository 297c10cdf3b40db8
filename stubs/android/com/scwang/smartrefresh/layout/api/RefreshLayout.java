// Stand-in for SmartRefreshLayout's RefreshLayout: written from this app's callers.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares nothing, unlike the library's interface, which carries finishRefresh and the listener
 * setters.
 */
public interface RefreshLayout {
}
