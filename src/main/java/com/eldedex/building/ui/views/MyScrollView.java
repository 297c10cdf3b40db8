/*
 * Extends ScrollView so that each scroll change, after the framework's own handling, passes the
 * new vertical offset to the listener that was set, if any.
 */
package com.eldedex.building.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position to a listener.
 */
public class MyScrollView extends ScrollView {
    private OnScrollChangedListener onScrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollChangedListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only the new top offset in px is passed; the horizontal and old values are dropped.
            onScrollListener.onScrolled(t);
        }
    }

    public interface OnScrollChangedListener {
        void onScrolled(int scrollY);
    }
}
