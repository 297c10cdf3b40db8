/*
 * Bottom-anchored dialog that lets the user pick a province, a city and, optionally, a district,
 * using three AddressPickerView wheels filled from AreaInfoDaoUtil. The constructor sets up the
 * window. onCreate inflates the layout, wires the wheels and loads the first lists. Each wheel's
 * selection listener reloads the lists below it, so choosing a province refreshes the cities and,
 * when districts are shown, the districts. Confirm hands the three selected AreaInfo objects to
 * the listener and closes the dialog, while cancel only closes it.
 */
package com.eldedex.building.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eldedex.building.R;
import com.eldedex.building.model.dao.AreaInfo;
import com.eldedex.building.model.dao.AreaInfoDaoUtil;

import java.util.List;

/**
 * 地址选择器
 */

public class AddressDialog extends Dialog {
    /**
     * Receives the confirmed selection. It may be null, in which case confirm only dismisses the
     * dialog.
     */
    public OnAddressSelectedListener listener;
    private AddressPickerView provincePicker, cityPicker, areaPicker;
    private AreaInfoDaoUtil daoUtil;

    /**
     * When false, the district wheel is hidden and both selection listeners skip reloading it.
     */
    private boolean showArea = true;//显示选区

    public AddressDialog(@NonNull Context context) {
        super(context);
        initWindow();
    }

    public AddressDialog(@NonNull Context context, boolean showArea) {
        super(context);
        initWindow();
        // This is set after initWindow but before onCreate, which is where showArea is first read,
        // so the value is in place when the views are wired.
        this.showArea = showArea;
    }

    /**
     * This must run before any content is set, because requestFeature fails once a content view
     * exists. The dialog is stretched to full width, sized to its content and pinned to the bottom
     * over a transparent background.
     */
    protected void initWindow() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_address);

        initViews();
        loadProvinceData();
    }

    private void initViews() {
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddressSelected(provincePicker.getSelected(), cityPicker.getSelected(), areaPicker.getSelected());
                }
                dismiss();
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        provincePicker = (AddressPickerView) findViewById(R.id.province_Picker);
        cityPicker = (AddressPickerView) findViewById(R.id.city_Picker);
        areaPicker = (AddressPickerView) findViewById(R.id.area_Picker);

        daoUtil = AreaInfoDaoUtil.getInstance();

        provincePicker.setOnSelectListener(new AddressPickerView.AddressPickerOnSelectListener() {
            @Override
            public void onSelect(String text) {
                //加载城市列表
                List<AreaInfo> cityList = daoUtil.getCityList(provincePicker.getSelected().getId());
                // The new city list replaces the wheel's data. The district list is then fetched
                // for whichever city the wheel now reports as selected.
                cityPicker.setData(cityList);

                if (showArea) {
                    //加载县列表
                    List<AreaInfo> areaList = daoUtil.getAreaList(cityPicker.getSelected().getId());
                    areaPicker.setData(areaList);
                }
            }
        });

        cityPicker.setOnSelectListener(new AddressPickerView.AddressPickerOnSelectListener() {
            @Override
            public void onSelect(String text) {
                if (showArea) {
                    List<AreaInfo> areaList = daoUtil.getAreaList(cityPicker.getSelected().getId());
                    areaPicker.setData(areaList);
                }
            }
        });

        if (!showArea) {
            areaPicker.setVisibility(View.GONE);
        }
    }

    private void loadProvinceData() {
        //加载省份列表
        List<AreaInfo> provinceList = daoUtil.getProvinceList();

        // With no province data nothing can be shown, so the dialog closes. The same rule applies
        // below to an empty city or district list.
        if (provinceList == null || provinceList.size() <= 0) {
            dismiss();
            return;
        }

        provincePicker.setData(provinceList);
        // Each level is preselected by a fixed default name, and every following lookup uses the
        // id of whatever the wheel then reports as selected.
        provincePicker.setSelected("山西省");

        //加载城市列表
        List<AreaInfo> cityList = daoUtil.getCityList(provincePicker.getSelected().getId());
        if (cityList.isEmpty()) {
            dismiss();
            return;
        }

        cityPicker.setData(cityList);
        cityPicker.setSelected("太原市");

        //加载县列表
        List<AreaInfo> areaList = daoUtil.getAreaList(cityPicker.getSelected().getId());
        if (areaList.isEmpty()) {
            dismiss();
            return;
        }

        areaPicker.setData(areaList);
        areaPicker.setSelected("迎泽区");
    }

    public void setListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(AreaInfo provinceAreaInfo, AreaInfo cityAreaInfo, AreaInfo areaAreaInfo);
    }
}
