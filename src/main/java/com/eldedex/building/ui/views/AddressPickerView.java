/*
 * Wraps a PickerView that fills this frame, and keeps a copy of the area list in the same order as
 * the names given to it, so the picker's selected index picks out the matching AreaInfo.
 */
package com.eldedex.building.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.eldedex.building.model.dao.AreaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A PickerView over the names of a list of areas.
 */
public class AddressPickerView extends FrameLayout {
    private final PickerView picker;
    private List<AreaInfo> areas = new ArrayList<>();

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new PickerView(context);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the areas and selects the first one.
     */
    public void setData(List<AreaInfo> areas) {
        // The copy and the names list share one order, and getSelected relies on picker index i
        // meaning areas.get(i). Later changes to the caller's list do not reach this copy.
        this.areas = new ArrayList<>(areas);
        List<String> names = new ArrayList<>();
        for (AreaInfo area : areas) {
            names.add(area.getName());
        }
        picker.setData(names);
    }

    public void setSelected(String name) {
        // Matches by name. With two areas of the same name, the first one wins. A name not in the
        // list keeps the current selection.
        picker.setSelected(name);
    }

    /**
     * Null while there are no areas.
     */
    public AreaInfo getSelected() {
        int index = picker.getSelectedIndex();
        return index < 0 ? null : areas.get(index);
    }

    public void setOnSelectListener(final AddressPickerOnSelectListener listener) {
        // Only the name of the newly settled item is passed on, not its AreaInfo. Call getSelected
        // to get the AreaInfo.
        picker.setOnSelectListener(new PickerView.PickerOnSelectListener() {
            @Override
            public void onSelect(String text) {
                listener.onSelect(text);
            }
        });
    }

    public interface AddressPickerOnSelectListener {
        void onSelect(String text);
    }
}
