/*
 * getItemOffsets and onDraw share one position test. getItemOffsets reserves the divider's
 * intrinsic width on the right and its height at the bottom of each cell not in the last column or
 * row. onDraw then paints the drawable into exactly those gaps. Column and row come from the
 * adapter position and the span count, so every item is treated as one span wide.
 */
package com.eldedex.building.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid divider: draws the drawable to the right of each cell but the last column and below each
 * cell but the last row, and offsets the cells by its intrinsic width and height.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerGridItemDecoration(Context context, int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        outRect.set(0, 0,
                isLastColumn(position, spanCount) ? 0 : divider.getIntrinsicWidth(),
                isLastRow(position, spanCount, state.getItemCount()) ? 0 : divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isLastColumn(position, spanCount)) {
                divider.setBounds(child.getRight(), child.getTop(),
                        child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
                divider.draw(c);
            }
            if (!isLastRow(position, spanCount, itemCount)) {
                divider.setBounds(child.getLeft(), child.getBottom(),
                        child.getRight() + divider.getIntrinsicWidth(), child.getBottom() + divider.getIntrinsicHeight());
                divider.draw(c);
            }
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager counts as one column, so every cell is
        // then in the last column and gets no right divider.
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // With spanCount 3, positions 2, 5 and 8 are last in their rows.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // Start of the last row, by integer division: 7 items over 3 spans gives (6/3)*3 = 6, so
        // only position 6 is in it.
        int lastRowStart = (itemCount - 1) / spanCount * spanCount;
        return position >= lastRowStart;
    }
}
