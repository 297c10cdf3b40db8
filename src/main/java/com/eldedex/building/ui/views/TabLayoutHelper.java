package com.eldedex.building.ui.views;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldedex.building.util.ScreenUtil;

public class TabLayoutHelper {

    /**
     * Gives every tab already added a left and right margin (in dp), which narrows the tabs and
     * so their indicator. Tabs added later keep the default layout.
     */
    public static void configure(TabLayout tabLayout, int leftDp, int rightDp) {
        int left = ScreenUtil.dpToPx(tabLayout.getContext(), leftDp);
        int right = ScreenUtil.dpToPx(tabLayout.getContext(), rightDp);
        // The tab strip is the TabLayout's only child; it holds one view per tab.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            // The tab views sit in a LinearLayout, so their params carry margins.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.leftMargin = left;
            params.rightMargin = right;
            // Setting the params back requests a new layout with the margins.
            tabView.setLayoutParams(params);
        }
    }
}
