package com.eldedex.building.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldedex.building.util.ScreenUtil;

import java.util.List;

/**
 * A home page section: a title, a row of tabs and the list of the selected tab. The owner fills
 * listView and checks a tab; a checked tab is reported by its index.
 */
public class HomeKindView extends LinearLayout {
    private TextView titleView;
    public RadioGroup tabGroup;
    public RecyclerView listView;

    public HomeKindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = ScreenUtil.dpToPx(context, 10);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(padding, padding, padding, 0);
        addView(titleView);

        // Tabs may be more than the width holds, so they scroll sideways.
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        // Hidden scroll bar; the tabs still scroll by dragging.
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabGroup = new RadioGroup(context);
        tabGroup.setOrientation(HORIZONTAL);
        tabGroup.setPadding(padding, 0, padding, 0);
        tabScroll.addView(tabGroup);
        addView(tabScroll);

        listView = new RecyclerView(context);
        // Keeps the list from scrolling on its own inside a scrolling parent. With WRAP_CONTENT
        // height it lays out every row, and the page scrolls as one.
        listView.setNestedScrollingEnabled(false);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * Replaces the tabs with one radio button per name, none checked. Each later check reports
     * the index of the checked tab to the listener.
     */
    public void setTabs(List<String> tabs, final OnTabSelectedListener listener) {
        // The listener is detached first, so clearing and removing the old tabs reports nothing to
        // the previous listener.
        tabGroup.setOnCheckedChangeListener(null);
        tabGroup.clearCheck();
        tabGroup.removeAllViews();
        for (String tab : tabs) {
            RadioButton button = new RadioButton(getContext());
            // RadioGroup tracks the checked button by id, and findViewById at onCheckedChanged
            // needs a distinct id for each button.
            button.setId(View.generateViewId());
            button.setText(tab);
            tabGroup.addView(button);
        }
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only buttons are added, in list order, so the child index equals the tab index.
                // clearCheck reports id -1, which finds no view and gives -1; that case is
                // skipped.
                int index = group.indexOfChild(group.findViewById(checkedId));
                if (index >= 0) {
                    listener.onTabSelected(index);
                }
            }
        });
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
