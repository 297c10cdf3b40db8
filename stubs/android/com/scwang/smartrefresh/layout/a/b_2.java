// Stand-in for SmartRefreshLayout's DefaultRefreshHeaderCreator (ProGuard name a.b): written from this app's callers.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface b_2 {
    /** Makes the header for a new refresh layout. */
    g a(Context context, j layout);
}
