/*
 * Builds a 100 dp wide popup holding a ListView of the given names. The caller sets a listener and
 * then shows it below an anchor. Outside taps close it, and because it is focusable it takes key
 * events while open.
 */
package com.eldedex.building.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eldedex.building.R;
import com.eldedex.building.util.ScreenUtil;

import java.util.List;

/**
 * Drop-down list of names shown below an anchor. Picking one dismisses it and reports the name
 * and its 0-based position.
 */
public class CategoryPopup extends PopupWindow {
    private ItemSelectListener itemSelectListener;

    public CategoryPopup(Context context, final List<String> items) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.adapter_popup_drop_menu, R.id.item, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // This runs after dismiss, so the popup is already closed when the listener
                // reacts. setItemSelectListener has to have been called before the first tap.
                itemSelectListener.onItemSelected(items.get(position), position);
            }
        });
        setContentView(listView);
        setWidth(ScreenUtil.dpToPx(context, 100));
        // The height follows the list's content.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Together with focusability, this lets a tap outside the window dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void showAt(View anchor) {
        showAsDropDown(anchor);
    }
}
