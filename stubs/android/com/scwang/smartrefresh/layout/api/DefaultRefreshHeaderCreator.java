// Stand-in for SmartRefreshLayout's DefaultRefreshHeaderCreator: written from this app's callers.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    /** Makes the header for a new refresh layout. */
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
