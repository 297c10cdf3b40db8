/*
 * Popup that walks the user down a three-level area hierarchy (province, city, district) in a
 * single RecyclerView, swapping in one adapter per level. Three header TextViews act as tabs:
 * tapping one highlights it and shows that level's list. Picking an item records it as the current
 * choice, clears the levels below it, loads the next level's children from AreaInfoDaoUtil and
 * switches to that list. The current choice always reflects the most recently picked level. The
 * confirm button passes its name, id and level number to the listener, and the popup then closes.
 */
package com.eldedex.building.ui.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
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
import com.eldedex.building.model.dao.AreaInfo;
import com.eldedex.building.model.dao.AreaInfoDaoUtil;
import com.eldedex.building.util.ScreenUtil;
import com.eldedex.building.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 区划Popup
 */
public class AreaDropMenu implements View.OnClickListener {
    private Activity activity;
    private PopupWindow popupWindow;
    private TextView provinceText, cityText, areaText;
    /**
     * These hold the name picked at each level, with an empty string meaning nothing is picked
     * there. The adapters compare item names against them to decide where to draw the check icon.
     */
    private String selectedProvince = "", selectedCity = "", selectedArea = "";
    private RecyclerView recyclerView;
    private List<AreaInfo> provinceList;
    /**
     * The city and district lists are created once and refilled in place, because their adapters
     * keep references to these same list objects.
     */
    private List<AreaInfo> cityList = new ArrayList<>();
    private List<AreaInfo> areaList = new ArrayList<>();
    private BaseAdapter<AreaInfo> provinceAdapter, cityAdapter, areaAdapter;
    private OnChooseListener listener;
    private AreaInfoDaoUtil daoUtil;
    private Drawable selectedIcon;
    /**
     * Depth of the last pick: 0 for province, 1 for city, 2 for district. It is sent along with
     * selectedName and selectedId on confirm.
     */
    private int level;
    private int selectedColor;
    private int normalColor;
    private String selectedName;
    private String selectedId;

    public AreaDropMenu(Activity activity) {
        this.activity = activity;

        View view = View.inflate(activity, R.layout.popup_drop_menu, null);
        view.findViewById(R.id.btn_true).setOnClickListener(this);
        // Clicks on the root view reach the default path in onClick, which dismisses the popup, so
        // tapping the blank area closes it.
        view.setOnClickListener(this);

        provinceText = (TextView) view.findViewById(R.id.level1);
        cityText = (TextView) view.findViewById(R.id.level2);
        areaText = (TextView) view.findViewById(R.id.level3);
        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        areaText.setOnClickListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));


        // The popup is full-screen and focusable. The transparent background together with outside
        // touch lets touches outside the content dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, android.R.color.transparent)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        daoUtil = AreaInfoDaoUtil.getInstance();
        // The province list is loaded once, at construction, and kept for the popup's lifetime.
        provinceList = daoUtil.getProvinceList();

        selectedIcon = this.activity.getResources().getDrawable(R.mipmap.company_category_selected);
        // Bounds must be set here because setCompoundDrawables draws with the drawable's own
        // bounds, unlike the WithIntrinsicBounds variant.
        selectedIcon.setBounds(0, 0, selectedIcon.getIntrinsicWidth(), selectedIcon.getIntrinsicHeight());
        selectedColor = this.activity.getResources().getColor(R.color.me_blue);
        normalColor = this.activity.getResources().getColor(R.color.black);

        // The popup opens on the province level.
        showProvinceList();
    }

    private void showProvinceList() {
        // The adapter is created on first use and reused afterwards, so switching tabs keeps each
        // level's rows and check marks.
        if (provinceAdapter == null) {
            provinceAdapter = new BaseAdapter<AreaInfo>(R.layout.adapter_popup_drop_menu, provinceList) {
                @Override
                protected void convert(BaseViewHolder holder, AreaInfo data) {
                    TextView textView = holder.getView(R.id.item);
                    textView.setText(data.getName());
                    // The row matching the stored province name gets the check icon and every
                    // other row has it cleared, because recycled rows may still carry the icon
                    // from an earlier bind.
                    if (data.getName().equals(selectedProvince)) {
                        textView.setCompoundDrawables(null, null, selectedIcon, null);
                    } else {
                        textView.setCompoundDrawables(null, null, null, null);
                    }
                }
            };
            provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the province that is already picked does nothing. Otherwise the city
                    // and district picks are wiped, so no stale lower level survives a new
                    // province.
                    if (!provinceList.get(position).getName().equals(selectedProvince)) {
                        selectedProvince = provinceList.get(position).getName();
                        provinceText.setText(selectedProvince);

                        //เลือกจังหวัด
                        selectedName = selectedProvince;
                        level = 0;
                        selectedId = provinceList.get(position).getId();
                        selectedCity = "";
                        selectedArea = "";
                        cityText.setText("");
                        areaText.setText("");

                        highlightLevel(provinceText);

                        //load city
                        cityList.clear();
                        // For example, picking a province with id X replaces the contents of
                        // cityList with getCityList(X) and then shows the city level, so the user
                        // moves straight down one level.
                        cityList.addAll(daoUtil.getCityList(provinceList.get(position).getId()));
                        showCityList();
                        //อัพเดท
                        provinceAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        recyclerView.setAdapter(provinceAdapter);
    }

    private void showCityList() {
        if (cityAdapter == null) {
            cityAdapter = new BaseAdapter<AreaInfo>(R.layout.adapter_popup_drop_menu, cityList) {
                @Override
                protected void convert(BaseViewHolder holder, AreaInfo data) {
                    TextView textView = holder.getView(R.id.item);

                    textView.setText(data.getName());
                    if (data.getName().equals(selectedCity)) {
                        textView.setCompoundDrawables(null, null, selectedIcon, null);
                    } else {
                        textView.setCompoundDrawables(null, null, null, null);
                    }
                }
            };
            cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the city that is already picked does nothing. Otherwise the city
                    // becomes the current choice at level 1.
                    if (!cityList.get(position).getName().equals(selectedCity)) {
                        selectedCity = cityList.get(position).getName();
                        cityText.setText(selectedCity);

                        selectedName = selectedCity;
                        level = 1;
                        selectedId = cityList.get(position).getId();

                        // Only the district pick is cleared here; the province pick stays.
                        selectedArea = "";
                        areaText.setText("");

                        highlightLevel(cityText);

                        //อัพเดท
                        provinceAdapter.notifyDataSetChanged();

                        //เลเว้ลอำเภอ
                        areaList.clear();
                        // The shared district list is refilled for this city before the view
                        // switches to it.
                        areaList.addAll(daoUtil.getAreaList(cityList.get(position).getId()));
                        showAreaList();

                    }

                }
            });
        }

        recyclerView.setAdapter(cityAdapter);
    }

    private void showAreaList() {
        if (areaAdapter == null) {
            areaAdapter = new BaseAdapter<AreaInfo>(R.layout.adapter_popup_drop_menu, areaList) {
                @Override
                protected void convert(BaseViewHolder holder, AreaInfo data) {
                    TextView textView = holder.getView(R.id.item);
                    textView.setText(data.getName());
                    if (data.getName().equals(selectedArea)) {
                        textView.setCompoundDrawables(null, null, selectedIcon, null);
                    } else {
                        textView.setCompoundDrawables(null, null, null, null);
                    }
                }
            };
            areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A district is the deepest level, so picking one only records it and redraws
                    // the list; there is no further list to load.
                    if (!areaList.get(position).getName().equals(selectedArea)) {
                        selectedArea = areaList.get(position).getName();
                        areaText.setText(selectedArea);

                        selectedName = selectedArea;
                        level = 2;
                        selectedId = areaList.get(position).getId();

                        highlightLevel(areaText);

                        //อัพเดท
                        areaAdapter.notifyDataSetChanged();

                    }
                }
            });
        }

        recyclerView.setAdapter(areaAdapter);
    }

    /**
     * On API 24 and later the popup is placed by hand just below the anchor, while older versions
     * use showAsDropDown.
     */
    public void showPopup(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            int[] location = new int[2];
            v.getLocationOnScreen(location);

            //หากpopupWindow ไม่ได้ตั้งค่าความสูง ,แก้ไขความสูง
            int popupHeight = popupWindow.getHeight();
            // A MATCH_PARENT height would cover the anchor, so it is cut to the space below it.
            // For example, a screen 1920 pixels tall with an anchor at y 200 and 100 pixels high
            // gives a height of 1620, shown at y 300.
            if (popupHeight == ViewGroup.LayoutParams.MATCH_PARENT || ScreenUtil.getScreenHeight(activity) <= popupHeight) {
                popupWindow.setHeight(ScreenUtil.getScreenHeight(activity) - location[1] - v.getHeight());
            }

            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + v.getHeight());
            popupWindow.update();
        } else {
            if (popupWindow == null) {
                return;
            }
            popupWindow.showAsDropDown(v, 0, 0);
            popupWindow.update();
        }
    }

    @Override
    public void onClick(View view) {
        // Confirm and the root view fall through to the dismiss at the end. The tab cases return
        // early, so the popup stays open while the user switches levels.
        switch (view.getId()) {
            case R.id.btn_true:
                // At least a province must be picked before confirming. The toast is shown and the
                // popup stays open.
                if (selectedProvince.isEmpty()) {
                    ToastUtil.show("请选择分类");
                    return;
                }

                if (listener != null) {
                    // This reports the deepest pick made. For example, choosing a province and
                    // then a city sends the city's name and id with level 1.
                    listener.onChoose(selectedName, selectedId, level);
                }
                break;

            case R.id.level1:
                highlightLevel(provinceText);
                showProvinceList();
                return;

            case R.id.level2:
                highlightLevel(cityText);
                showCityList();
                return;

            case R.id.level3:
                highlightLevel(areaText);
                showAreaList();
                return;
        }
        popupWindow.dismiss();
    }

    /**
     * All three tabs are reset to the normal color before the given one is colored, so exactly one
     * tab is highlighted.
     */
    private void highlightLevel(TextView textView) {
        provinceText.setTextColor(normalColor);
        cityText.setTextColor(normalColor);
        areaText.setTextColor(normalColor);
        textView.setTextColor(selectedColor);

    }

    public void setListener(OnChooseListener listener) {
        this.listener = listener;
    }

    public interface OnChooseListener {
        void onChoose(String name, String id, int level);
    }
}
