// Stand-in for baoyz's SwipeMenuListView SwipeMenu: written from this app's callers.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/** The menu items of one row, in the order they were added. */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
