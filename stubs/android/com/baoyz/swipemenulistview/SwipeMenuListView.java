// Stand-in for baoyz's SwipeMenuListView: rows show their menu buttons at the end, no swipe.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * Wraps each row of the given adapter in a horizontal layout: the row, then one button per item of
 * the menu the creator fills for it. A tap on a button reports the row position and the item index.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    private View menuRow(View content) {
        ViewGroup.LayoutParams params = content.getLayoutParams();
        LinearLayout row = new LinearLayout(getContext());
        row.addView(content, new LinearLayout.LayoutParams(0, params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height, 1));
        if (menuCreator == null) {
            return row;
        }
        final SwipeMenu menu = new SwipeMenu();
        menuCreator.create(menu);
        for (int i = 0; i < menu.items.size(); i++) {
            final int index = i;
            View button = menu.items.get(i).newView();
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getPositionForView(v);
                    if (onMenuItemClickListener != null && position != INVALID_POSITION) {
                        onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                }
            });
            row.addView(button);
        }
        return row;
    }

    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View oldContent = convertView == null ? null : ((ViewGroup) convertView).getChildAt(0);
            View content = adapter.getView(position, oldContent, parent);
            if (content == oldContent) {
                return convertView;
            }
            return menuRow(content);
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }

    /**
     * The library closes the open menu when the listener returns false.
     */
    public interface OnMenuItemClickListener {
        /** index is the item's place in the row's menu; the return value is not used here. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
