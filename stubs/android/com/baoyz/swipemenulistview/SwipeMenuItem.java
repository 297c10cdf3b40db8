// Stand-in for baoyz's SwipeMenuListView SwipeMenuItem: written from this app's callers.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One menu button: its look, shown as a TextView at the end of the row. */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private int width;
    private String title;
    private int titleSize;
    private int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    TextView newView() {
        TextView view = new TextView(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setBackground(background);
        view.setText(title);
        if (titleSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }
        view.setTextColor(titleColor);
        return view;
    }
}
