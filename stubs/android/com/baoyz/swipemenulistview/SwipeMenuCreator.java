// Stand-in for baoyz's SwipeMenuListView SwipeMenuCreator: written from this app's callers.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    /** Fills the menu of one row. */
    void create(SwipeMenu menu);
}
