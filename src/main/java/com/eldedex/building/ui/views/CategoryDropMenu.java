/*
 * Shows a full-screen popup that lets the user step down from a category through its sons and
 * grandsons to last sons in one RecyclerView, and reports the chosen name and id to
 * CategorySelectListener when confirm is tapped. Each showX method builds its adapter once and
 * then reattaches it. An item click stores that item's id and name as the selection, refills the
 * list one level down and calls the next showX when children exist. The level field, the three
 * child lists and selectedId are shared by the click handlers, the back button and
 * restoreSelection, and they must match the adapter that is attached. restoreSelection rebuilds
 * this state from saved positions.
 */
package com.eldedex.building.ui.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.model.EnterpriseCategoryInfo;
import com.eldedex.building.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen popup that drills down through four category levels in one list. The level field
 * records the depth of the list on screen (0 top level to 3 deepest), and the back view climbs
 * one level at a time.
 */
public class CategoryDropMenu implements View.OnClickListener {
    private PopupWindow popupWindow;
    private TextView backView;
    private RecyclerView recyclerView;
    private TextView titleView;
    private Activity activity;
    /**
     * Child lists for the lower levels, each holding the children of the item last opened one
     * level up. They are cleared and refilled in place, so the list object handed to an adapter
     * when it is built is the one whose contents change.
     */
    private List<EnterpriseCategoryInfo.SonListBean.GrandSonListBean> grandSonList = new ArrayList<>();
    private List<EnterpriseCategoryInfo.SonListBean.GrandSonListBean.LastSonListBean> lastSonList = new ArrayList<>();
    private List<EnterpriseCategoryInfo.SonListBean> sonList = new ArrayList<>();
    /**
     * Top-level list from the caller, given as is to the category adapter and read by position in
     * clicks and restoreSelection.
     */
    private List<EnterpriseCategoryInfo> categories;
    private String selectedName;
    /**
     * Id of the item last clicked or restored at any level, null until the first pick. Every
     * adapter's convert compares its item id with it, so the check icon follows the selection
     * whichever list it came from.
     */
    private String selectedId;
    private CategorySelectListener listener;
    private BaseAdapter<EnterpriseCategoryInfo> categoryAdapter;
    private BaseAdapter<EnterpriseCategoryInfo.SonListBean> sonAdapter;
    private BaseAdapter<EnterpriseCategoryInfo.SonListBean.GrandSonListBean> grandSonAdapter;
    private BaseAdapter<EnterpriseCategoryInfo.SonListBean.GrandSonListBean.LastSonListBean> lastSonAdapter;
    /**
     * Check icon drawn at the right of the selected row.
     */
    private Drawable selectedIcon;
    //0一级，1二级，2三级，3四级
    private int level;

    /**
     * Inflates the layout and routes the confirm button, the root view and the back view to
     * onClick. It then builds the popup and attaches the top-level list, so the first opening
     * shows categories.
     */
    public CategoryDropMenu(Activity activity, List<EnterpriseCategoryInfo> categories) {
        this.categories = categories;
        this.activity = activity;
        View view = View.inflate(activity, R.layout.popup_drop_menu2, null);
        view.findViewById(R.id.btn_true).setOnClickListener(this);
        view.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.checkItem);
        backView = (TextView) view.findViewById(R.id.backParent);
        backView.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        // Focusable and as big as the screen here; on Android N and later, show replaces the
        // MATCH_PARENT height.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // On older releases setOutsideTouchable only takes effect when a background drawable is
        // set, hence the transparent one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        selectedIcon = this.activity.getResources().getDrawable(R.mipmap.company_category_selected);
        // setCompoundDrawables draws a drawable only within bounds set beforehand, so the
        // intrinsic size is fixed once here.
        selectedIcon.setBounds(0, 0, selectedIcon.getIntrinsicWidth(), selectedIcon.getIntrinsicHeight());
        showCategories();
    }

    private void showCategories() {
        // The adapter and its click listener are built only on the first call. Later calls just
        // reattach the adapter, which rebinds every row and so redraws the icon for the current
        // selectedId.
        if (categoryAdapter == null) {
            categoryAdapter = new BaseAdapter<EnterpriseCategoryInfo>(R.layout.adapter_popup_drop_menu, categories) {
                @Override
                protected void convert(BaseViewHolder holder, EnterpriseCategoryInfo item) {
                    TextView textView = holder.getView(R.id.item);
                    textView.setText(item.getName());
                    if (item.getId().equals(selectedId)) {
                        textView.setCompoundDrawables(null, null, selectedIcon, null);
                    } else {
                        textView.setCompoundDrawables(null, null, null, null);
                    }
                }
            };
            categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedId = categories.get(position).getId();
                    selectedName = categories.get(position).getName();
                    // Reset to 0 before the child check so that after a leaf pick, back treats
                    // this list as the one on screen. It becomes 1 only when sons are shown.
                    level = 0;
                    titleView.setText(selectedName);
                    // A leaf category (no or an empty son list) stays on this list with only the
                    // title updated. The icon is not redrawn because no notify call follows.
                    if (categories.get(position).getSonList() != null && !categories.get(position).getSonList().isEmpty()) {
                        // Filled before showSons so that the son adapter, whether new or reused,
                        // binds this category's sons.
                        sonList.clear();
                        sonList.addAll(categories.get(position).getSonList());
                        level = 1;
                        showSons();
                    }
                }
            });
        }
        recyclerView.setAdapter(categoryAdapter);
    }

    private void showSons() {
        if (sonAdapter == null) {
            sonAdapter = new BaseAdapter<EnterpriseCategoryInfo.SonListBean>(R.layout.adapter_popup_drop_menu, sonList) {
                @Override
                protected void convert(BaseViewHolder holder, EnterpriseCategoryInfo.SonListBean item) {
                    TextView textView = holder.getView(R.id.item);
                    textView.setText(item.getName());
                    if (item.getId().equals(selectedId)) {
                        textView.setCompoundDrawables(null, null, selectedIcon, null);
                    } else {
                        textView.setCompoundDrawables(null, null, null, null);
                    }
                }
            };
            sonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The selection moves to the son even when it has no grandsons. In that case
                    // the category picked earlier is no longer the selection.
                    selectedId = sonList.get(position).getId();
                    selectedName = sonList.get(position).getName();
                    level = 1;
                    titleView.setText(selectedName);
                    // As with the last-son check below, a son without grandsons (no or an empty
                    // list) stays on this list.
                    if (sonList.get(position).getGrandSonList() != null && !sonList.get(position).getGrandSonList().isEmpty()) {
                        grandSonList.clear();
                        grandSonList.addAll(sonList.get(position).getGrandSonList());
                        level = 2;
                        showGrandSons();
                    }
                }
            });
        }
        recyclerView.setAdapter(sonAdapter);
    }

    private void showGrandSons() {
        if (grandSonAdapter == null) {
            grandSonAdapter = new BaseAdapter<EnterpriseCategoryInfo.SonListBean.GrandSonListBean>(R.layout.adapter_popup_drop_menu, grandSonList) {
                @Override
                protected void convert(BaseViewHolder holder, EnterpriseCategoryInfo.SonListBean.GrandSonListBean item) {
                    TextView textView = holder.getView(R.id.item);
                    textView.setText(item.getName());
                    if (item.getId().equals(selectedId)) {
                        textView.setCompoundDrawables(null, null, selectedIcon, null);
                    } else {
                        textView.setCompoundDrawables(null, null, null, null);
                    }
                }
            };
            grandSonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedId = grandSonList.get(position).getId();
                    selectedName = grandSonList.get(position).getName();
                    titleView.setText(selectedName);
                    level = 2;
                    if (grandSonList.get(position).getLastSonList() != null && !grandSonList.get(position).getLastSonList().isEmpty()) {
                        lastSonList.clear();
                        lastSonList.addAll(grandSonList.get(position).getLastSonList());
                        level = 3;
                        showLastSons();
                    }
                }
            });
        }
        recyclerView.setAdapter(grandSonAdapter);
    }

    private void showLastSons() {
        if (lastSonAdapter == null) {
            lastSonAdapter = new BaseAdapter<EnterpriseCategoryInfo.SonListBean.GrandSonListBean.LastSonListBean>
                    (R.layout.adapter_popup_drop_menu, lastSonList) {
                @Override
                protected void convert(BaseViewHolder holder, EnterpriseCategoryInfo.SonListBean.GrandSonListBean.LastSonListBean item) {
                    TextView textView = holder.getView(R.id.item);
                    textView.setText(item.getName());
                    if (item.getId().equals(selectedId)) {
                        textView.setCompoundDrawables(null, null, selectedIcon, null);
                    } else {
                        textView.setCompoundDrawables(null, null, null, null);
                    }
                }
            };
            lastSonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedId = lastSonList.get(position).getId();
                    selectedName = lastSonList.get(position).getName();
                    titleView.setText(selectedName);
                    level = 3;
                    // This is the deepest level and opens nothing further, so the list is notified
                    // here to move the icon to the clicked row.
                    lastSonAdapter.notifyDataSetChanged();
                }
            });
        }
        recyclerView.setAdapter(lastSonAdapter);
    }

    /**
     * On N and later the popup is placed by screen coordinates just under the anchor and given the
     * height left below it. For example, on a 1920-pixel screen with an anchor at y 300 that is
     * 120 tall, the popup is 1500 tall at y 420. Earlier releases use showAsDropDown with no
     * offset.
     */
    public void show(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int height = popupWindow.getHeight();
            // The first call sees the MATCH_PARENT set in the constructor. After that the stored
            // height is kept unless it reaches the screen height.
            if (height == ViewGroup.LayoutParams.MATCH_PARENT || ScreenUtil.getScreenHeight(activity) <= height) {
                height = ScreenUtil.getScreenHeight(activity) - location[1] - anchor.getHeight();
                popupWindow.setHeight(height);
            }
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                    location[0],
                    location[1] + anchor.getHeight());
        } else {
            if (popupWindow == null) {
                return;
            }
            popupWindow.showAsDropDown(anchor, 0, 0);
        }
        popupWindow.update();
    }

    @Override
    public void onClick(View v) {
        // Confirm dismisses first and then reports the current selection, which is null before any
        // pick and empty after back at level 0.
        switch (v.getId()) {
            case R.id.btn_true:
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onCategorySelected(selectedName, selectedId);
                }
                break;
            // At level 0 back clears the selection and closes the popup. At deeper levels it shows
            // the parent list and then decrements the level, which names the list on screen.
            case R.id.backParent://back to parent
                switch (level) {
                    case 0:
                        selectedId = "";
                        selectedName = "";
                        titleView.setText(selectedName);
                        popupWindow.dismiss();
                        break;
                    case 1:
                        showCategories();
                        break;
                    case 2:
                        showSons();
                        break;
                    case 3:
                        showGrandSons();
                        break;
                    default:
                        break;
                }
                // Example: with grandsons on screen at level 2, back shows the sons and leaves
                // level at 1.
                if (level != 0) {
                    level--;
                }
                break;
            // Only the inflated root view reaches here, since it is the one other view given this
            // listener.
            default:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Rebuilds child lists from positions saved earlier and shows the list that holds the restored
     * selection, except level 0, which shows the sons of the chosen category (and then sets level
     * to 1, the list on screen). Positions must be valid for the current data or get throws
     * IndexOutOfBoundsException.
     */
    public void restoreSelection(int level, int categorySelectedPosition, int sonSelectedPosition,
                                 int grandSonSelectedPosition, int lastSonSelectedPosition) {
        // Stored before the switch. If a level's children cannot be rebuilt, level keeps this
        // value while the list on screen stays as it was.
        this.level = level;
        switch (level) {
            case 0:
                // Level 0 stores the category as the selection, and shows its sons when it has any.
                sonList.clear();
                selectedId = categories.get(categorySelectedPosition).getId();
                selectedName = categories.get(categorySelectedPosition).getName();
                if (categories.get(categorySelectedPosition).getSonList() != null && !categories.get(categorySelectedPosition).getSonList().isEmpty()) {
                    sonList.addAll(categories.get(categorySelectedPosition).getSonList());
                    this.level = 1;
                    showSons();
                }
                break;
            case 1:
                // Only the lists down to the restored level are cleared; deeper lists keep their
                // earlier contents.
                sonList.clear();
                if (categories.get(categorySelectedPosition).getSonList() != null && !categories.get(categorySelectedPosition).getSonList().isEmpty()) {
                    sonList.addAll(categories.get(categorySelectedPosition).getSonList());
                    selectedId = sonList.get(sonSelectedPosition).getId();
                    selectedName = sonList.get(sonSelectedPosition).getName();
                    showSons();
                }
                break;
            // Example: restoreSelection(2, 1, 0, 3) fills the sons of category 1 and the grandsons
            // of its son 0, selects grandson 3 and shows the grandson list, so back then returns
            // to those sons.
            case 2:
                sonList.clear();
                grandSonList.clear();
                if (categories.get(categorySelectedPosition).getSonList() != null && !categories.get(categorySelectedPosition).getSonList().isEmpty()) {
                    sonList.addAll(categories.get(categorySelectedPosition).getSonList());
                    if (sonList.get(sonSelectedPosition).getGrandSonList() != null && !sonList.get(sonSelectedPosition).getGrandSonList().isEmpty()) {
                        grandSonList.addAll(sonList.get(sonSelectedPosition).getGrandSonList());
                        selectedId = grandSonList.get(grandSonSelectedPosition).getId();
                        selectedName = grandSonList.get(grandSonSelectedPosition).getName();
                        showGrandSons();
                    }
                }
                break;
            // Each nested check must pass before the next list is filled. If any level has no
            // children, selectedId and selectedName keep their previous values.
            case 3:
                sonList.clear();
                grandSonList.clear();
                lastSonList.clear();
                if (categories.get(categorySelectedPosition).getSonList() != null && !categories.get(categorySelectedPosition).getSonList().isEmpty()) {
                    sonList.addAll(categories.get(categorySelectedPosition).getSonList());
                    if (sonList.get(sonSelectedPosition).getGrandSonList() != null && !sonList.get(sonSelectedPosition).getGrandSonList().isEmpty()) {
                        grandSonList.addAll(sonList.get(sonSelectedPosition).getGrandSonList());
                        if (grandSonList.get(grandSonSelectedPosition).getLastSonList() != null && !grandSonList.get(grandSonSelectedPosition).getLastSonList().isEmpty()) {
                            lastSonList.addAll(grandSonList.get(grandSonSelectedPosition).getLastSonList());
                            selectedId = lastSonList.get(lastSonSelectedPosition).getId();
                            selectedName = lastSonList.get(lastSonSelectedPosition).getName();
                            showLastSons();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener. With none set, confirm only dismisses the popup.
     */
    public void setListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    public interface CategorySelectListener {
        void onCategorySelected(String name, String id);
    }
}
