// Stand-in for MZBannerView's MZViewHolder (ProGuard name a.b): written from this app's callers.
package com.zhouwei.mzbanner.a;

import android.content.Context;
import android.view.View;

public interface b_2<T> {
    /** Makes the page view. */
    View a(Context context);

    /** Shows the data of the page at position. */
    void a(Context context, int position, T data);
}
