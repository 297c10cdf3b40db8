/*
 * Shows a full-screen popup for picking a category up to three levels deep. Three tab views show
 * the name chosen at each level and switch the single RecyclerView between the category, son and
 * grandson lists. Picking an item records its name for its level, clears the names below it, makes
 * it the current selection and moves to the list below. For a son that list may be empty, and a
 * category without sons stays on its list. Rows are marked by name, not id, and confirm reports
 * the latest pick but will not close until a category is chosen.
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
import com.eldedex.building.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LevelDropMenu implements View.OnClickListener {
    private PopupWindow popupWindow;
    private TextView level1View;
    private TextView level2View;
    private TextView level3View;
    private RecyclerView recyclerView;
    private Activity activity;
    //当前选中的分类名称
    private String selectedName;
    //当前选中的分类Id
    private String selectedId;

    /**
     * Tab text colours: highlightLevel gives the active tab selectedColor and the others
     * normalColor.
     */
    private int selectedColor;
    private int normalColor;
    //私有变量记录已选中的三级
    private String categoryName = "";//一级分类名称
    private String sonName = "";//二级分类名称
    private String grandSonName = "";//三级分类名称
    /**
     * Backing lists for the son and grandson adapters, holding the children of the chosen category
     * and son. They are cleared and refilled in place.
     */
    private List<EnterpriseCategoryInfo.SonListBean.GrandSonListBean> grandSonList = new ArrayList<>();
    private List<EnterpriseCategoryInfo.SonListBean> sonList = new ArrayList<>();
    private List<EnterpriseCategoryInfo> categories;
    private CategorySelectListener listener;
    private BaseAdapter<EnterpriseCategoryInfo> categoryAdapter;
    private BaseAdapter<EnterpriseCategoryInfo.SonListBean> sonAdapter;
    private BaseAdapter<EnterpriseCategoryInfo.SonListBean.GrandSonListBean> grandSonAdapter;
    private Drawable selectedIcon;

    /**
     * Inflates the layout and routes confirm, the root view and the three tabs to onClick. It then
     * loads the icon and tab colours and starts on the category list.
     */
    public LevelDropMenu(Activity activity, List<EnterpriseCategoryInfo> categories) {
        this.categories = categories;
        this.activity = activity;
        View view = View.inflate(activity, R.layout.popup_drop_menu, null);
        view.findViewById(R.id.btn_true).setOnClickListener(this);
        view.setOnClickListener(this);
        level1View = (TextView) view.findViewById(R.id.level1);
        level2View = (TextView) view.findViewById(R.id.level2);
        level3View = (TextView) view.findViewById(R.id.level3);
        level1View.setOnClickListener(this);
        level2View.setOnClickListener(this);
        level3View.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        selectedIcon = this.activity.getResources().getDrawable(R.mipmap.company_category_selected);
        // setCompoundDrawables draws only within preset bounds, so the intrinsic size is applied
        // once here.
        selectedIcon.setBounds(0, 0, selectedIcon.getIntrinsicWidth(), selectedIcon.getIntrinsicHeight());
        selectedColor = this.activity.getResources().getColor(R.color.me_blue);
        normalColor = this.activity.getResources().getColor(R.color.black);
        showCategories();
    }

    private void showCategories() {
        if (categoryAdapter == null) {
            categoryAdapter = new BaseAdapter<EnterpriseCategoryInfo>(R.layout.adapter_popup_drop_menu, categories) {
                @Override
                protected void convert(BaseViewHolder holder, EnterpriseCategoryInfo item) {
                    TextView textView = holder.getView(R.id.item);
                    textView.setText(item.getName());
                    // Names, not ids, decide the icon, so any row whose name equals categoryName
                    // is marked.
                    if (item.getName().equals(categoryName)) {
                        textView.setCompoundDrawables(null, null, selectedIcon, null);
                    } else {
                        textView.setCompoundDrawables(null, null, null, null);
                    }
                }
            };
            categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A click on the category already chosen is ignored, so its son and grandson
                    // choices survive.
                    if (!categories.get(position).getName().equals(categoryName)) {
                        //一级分类
                        categoryName = categories.get(position).getName();
                        level1View.setText(categoryName);
                        selectedName = categoryName;
                        selectedId = categories.get(position).getId();
                        sonName = "";
                        grandSonName = "";
                        level2View.setText("");
                        level3View.setText("");
                        highlightLevel(level1View);
                        //更新二级分类数据
                        sonList.clear();
                        // The grandsons belong to the previous category's son, so they go too.
                        grandSonList.clear();
                        if (categories.get(position).getSonList() != null && !categories.get(position).getSonList().isEmpty()) {
                            sonList.addAll(categories.get(position).getSonList());
                            showSons();
                        }
                        // Redraws the icons on this list. When sons exist, the son list is already
                        // attached by this point, so this only matters when the tab returns here.
                        categoryAdapter.notifyDataSetChanged();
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
                    if (item.getName().equals(sonName)) {
                        textView.setCompoundDrawables(null, null, selectedIcon, null);
                    } else {
                        textView.setCompoundDrawables(null, null, null, null);
                    }
                }
            };
            sonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picking the current son again is ignored, keeping the grandson choice.
                    if (!sonList.get(position).getName().equals(sonName)) {
                        //二级分类
                        sonName = sonList.get(position).getName();
                        level2View.setText(sonName);
                        selectedName = sonName;
                        selectedId = sonList.get(position).getId();
                        highlightLevel(level2View);
                        grandSonName = "";
                        level3View.setText("");
                        //更新三级分类数据
                        grandSonList.clear();
                        // showGrandSons is always called, so a son without grandsons (a null or
                        // empty list) shows an empty list.
                        if (sonList.get(position).getGrandSonList() != null) {
                            grandSonList.addAll(sonList.get(position).getGrandSonList());
                        }
                        showGrandSons();
                        sonAdapter.notifyDataSetChanged();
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
                    if (item.getName().equals(grandSonName)) {
                        textView.setCompoundDrawables(null, null, selectedIcon, null);
                    } else {
                        textView.setCompoundDrawables(null, null, null, null);
                    }
                }
            };
            grandSonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only a different grandson changes the selection. This is the deepest level,
                    // so notifying the adapter is all that remains.
                    if (!grandSonList.get(position).getName().equals(grandSonName)) {
                        //三级分类
                        grandSonName = grandSonList.get(position).getName();
                        level3View.setText(grandSonName);
                        selectedName = grandSonName;
                        selectedId = grandSonList.get(position).getId();
                        highlightLevel(level3View);
                        grandSonAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        recyclerView.setAdapter(grandSonAdapter);
    }

    /**
     * On N and later the popup sits just under the anchor, with its height cut to the screen
     * height minus the anchor's bottom edge; on a 1920-pixel screen with an anchor bottom at 420,
     * that gives 1500. Older releases drop it down from the anchor with no offset.
     */
    public void show(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int height = popupWindow.getHeight();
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
        switch (v.getId()) {
            case R.id.btn_true:
                // Without a chosen category a toast is shown and the popup stays open. Otherwise
                // the listener gets the most recent pick at whatever level it was made.
                if (categoryName.isEmpty()) {
                    ToastUtil.show("请选择分类");
                } else {
                    if (listener != null) {
                        listener.onCategorySelected(selectedName, selectedId);
                    }
                    popupWindow.dismiss();
                }
                break;
            // Tabs change only the list on screen and the tab colour; no selection changes. A tab
            // whose level has no data shows an empty list.
            case R.id.level1:
                highlightLevel(level1View);
                showCategories();
                break;
            case R.id.level2:
                highlightLevel(level2View);
                showSons();
                break;
            case R.id.level3:
                highlightLevel(level3View);
                showGrandSons();
                break;
            // Only the inflated root view reaches here, since it is the one other view given this
            // listener.
            default:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Resets all three tabs before colouring the given one, so exactly one tab is coloured after
     * each call.
     */
    private void highlightLevel(TextView levelView) {
        level1View.setTextColor(normalColor);
        level2View.setTextColor(normalColor);
        level3View.setTextColor(normalColor);
        levelView.setTextColor(selectedColor);
    }

    /**
     * Replaces any earlier listener. With none set, confirm still dismisses once a category is
     * chosen.
     */
    public void setListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    public interface CategorySelectListener {
        void onCategorySelected(String name, String id);
    }
}
