package com.eldedex.building.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings. The selected item is drawn in the middle, its neighbours smaller and
 * fainter. A drag or fling moves the wheel; on release it settles on the item in the middle and
 * reports it if it changed. setData and setSelected do not report.
 */
public class PickerView extends View {
    /**
     * Odd, so one item sits exactly in the middle with two above and two below.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFF999999;

    private List<String> data = new ArrayList<>();
    private int selectedIndex;
    /**
     * Drag distance in px not yet turned into a change of selection.
     */
    private float offset;
    private float lastY;
    private int downIndex;
    private VelocityTracker velocityTracker;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PickerOnSelectListener listener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replaces the items and selects the first one.
     */
    public void setData(List<String> data) {
        // Copied so later changes to the caller's list cannot change the items behind
        // selectedIndex.
        this.data = new ArrayList<>(data);
        selectedIndex = 0;
        offset = 0;
        invalidate();
    }

    /**
     * Selects the item equal to text; an unknown text keeps the current selection.
     */
    public void setSelected(String text) {
        int index = data.indexOf(text);
        if (index >= 0) {
            selectedIndex = index;
            offset = 0;
            invalidate();
        }
    }

    /**
     * Null while there are no items.
     */
    public String getSelectedStr() {
        return data.isEmpty() ? null : data.get(selectedIndex);
    }

    /**
     * -1 while there are no items, so callers can tell "nothing" from index 0.
     */
    int getSelectedIndex() {
        return data.isEmpty() ? -1 : selectedIndex;
    }

    public void setOnSelectListener(PickerOnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred height is 5 rows of 36 dp, 180 dp. At density 2 that is 360 px, so each row is
        // 72 px.
        int height = (int) (VISIBLE_ITEMS * 36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // Half is 3, one row beyond each edge, so a row sliding in during a drag is drawn before
        // it fully enters.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selectedIndex + i;
            if (index < 0 || index >= data.size()) continue;
            float y = centerY + i * itemHeight + offset;
            // 1 in the middle, 0 at the top and bottom edges.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / centerY);
            // Text is 60% of the row height in the middle, shrinking to 36% at the edges.
            paint.setTextSize(itemHeight * 0.6f * (0.6f + 0.4f * scale));
            paint.setColor(i == 0 ? SELECTED_COLOR : NORMAL_COLOR);
            // Set after setColor, which also sets alpha. Alpha runs from 255 in the middle to 76
            // at the edges.
            paint.setAlpha((int) (255 * (0.3f + 0.7f * scale)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifts the baseline by half of ascent plus descent, so the glyphs are centred
            // vertically on y.
            canvas.drawText(data.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not consumed and go to the views below.
        if (data.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Remembered so settle reports only when the drag ended on a different item.
                downIndex = selectedIndex;
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in px per second. At 1500 px/s the fling adds 300 px.
                velocityTracker.computeCurrentVelocity(1000);
                // A fling carries on for a fifth of a second at the release speed.
                moveBy(velocityTracker.getYVelocity() * 0.2f);
                settle();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        return true;
    }

    /**
     * Moves the wheel by dy px (down is positive). An item that passes the middle becomes the
     * selected one; the wheel stops at the first and the last item.
     */
    private void moveBy(float dy) {
        float itemHeight = itemHeight();
        offset += dy;
        // With 72 px rows, an offset of 100 selects the item above and leaves an offset of 28.
        while (offset > itemHeight / 2 && selectedIndex > 0) {
            selectedIndex--;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2 && selectedIndex < data.size() - 1) {
            selectedIndex++;
            offset += itemHeight;
        }
        // At the first or last item, the offset stops at half a row, so the wheel cannot be
        // dragged past the ends.
        offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
        invalidate();
    }

    private void settle() {
        offset = 0;
        invalidate();
        // The tracker is released on every up or cancel; the next down obtains a new one.
        velocityTracker.recycle();
        velocityTracker = null;
        // A cancelled gesture also reports a changed selection. data is non-empty here, because
        // touches are ignored without items.
        if (selectedIndex != downIndex && listener != null) {
            listener.onSelect(data.get(selectedIndex));
        }
    }

    public interface PickerOnSelectListener {
        void onSelect(String text);
    }
}
