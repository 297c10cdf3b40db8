// Stand-in for hongyang's TagAdapter: written from this app's callers.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Has no notifyDataChanged, unlike the library's adapter, which redraws its layout through it.
 */
public abstract class TagAdapter<T> {

    final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /** Makes the view of the tag at position. */
    public abstract View getView(FlowLayout parent, int position, T t);

    View tagView(FlowLayout parent, int position) {
        return getView(parent, position, datas.get(position));
    }
}
