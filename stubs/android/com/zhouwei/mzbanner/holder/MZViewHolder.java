// Stand-in for MZBannerView's MZViewHolder: written from this app's callers.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    /** Makes the page view. */
    View createView(Context context);

    /** Shows the data of the page at position. */
    void onBind(Context context, int position, T data);
}
