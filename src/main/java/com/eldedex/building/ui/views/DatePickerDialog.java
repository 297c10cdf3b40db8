/*
 * Bottom dialog with year, month and day PickerView wheels for choosing a date no later than
 * today, returned as year, month and day joined by dashes. The constructor sizes the window,
 * inflates the layout and fills the wheels from an optional initial date in the same form.
 * updateDays rebuilds the month and day lists whenever the year or month changes. It trims them to
 * the current month and day when the current year and month are selected, and it keeps the earlier
 * choice when that choice is still in range.
 */
package com.eldedex.building.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eldedex.building.R;
import com.eldedex.building.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 日期选择器
 */

public class DatePickerDialog extends Dialog {
    public PickerView yearPicker, monthPicker, dayPicker;
    public View dialogView;

    private String initialDate;
    private String selectedMonth;
    private String selectedDay;
    private String[] dateParts;

    public DatePickerDialog(Context context, String date) {
        super(context, R.style.MyDialogStyle);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(24, 0, 24, 26);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        initialDate = date;

        dialogView = View.inflate(context, R.layout.dialog_choose_date, null);
        this.setContentView(dialogView);

        bindPickers();
        initData();
    }

    private void bindPickers() {
        yearPicker = (PickerView) findViewById(R.id.yearPicker);
        monthPicker = (PickerView) findViewById(R.id.monthPicker);
        dayPicker = (PickerView) findViewById(R.id.dayPicker);
    }

    private void initData() {
        //设置年份
        List<String> years = new ArrayList<>();
        // Years run from 1970 through the current year, inclusive.
        for (int year = 1970; year <= Integer.parseInt(currentYear()); year++) {
            years.add(String.valueOf(year));
        }
        yearPicker.setData(years);

        if (!TextUtils.isEmpty(initialDate)) {
            dateParts = initialDate.split("-");
            // An initial date that does not split into exactly three dash-separated parts falls
            // back to January 1970, as does an empty one.
            if (dateParts.length != 3) {
                yearPicker.setSelected("1970");
                monthPicker.setSelected("01");
                selectedDay = null;
            } else {
                yearPicker.setSelected(dateParts[0]);
                monthPicker.setSelected(dateParts[1]);
                // The month and day are also kept in fields, because updateDays rebuilds the month
                // and day lists and re-selects from these values.
                selectedMonth = dateParts[1];
                selectedDay = dateParts[2];
            }
        } else {
            yearPicker.setSelected("1970");
            monthPicker.setSelected("01");
            selectedDay = null;
        }

        //设置日期
        updateDays();

        setListeners();
    }

    private void updateDays() {
        List<String> days = new ArrayList<>();
        List<String> months = new ArrayList<>();

        if (yearPicker.getSelectedStr().equals(currentYear())) {
            for (int month = 1; month <= Integer.parseInt(currentMonth()); month++) {
                // Numbers are padded to two digits, so 7 becomes "07". This matches the MM and dd
                // formats used for today's date and for the split initial date, which keeps the
                // equals and contains comparisons working.
                months.add((month < 10 ? "0" : "") + month);
            }
            monthPicker.setData(months);
        } else {
            for (int month = 1; month <= 12; month++) {
                months.add((month < 10 ? "0" : "") + month);
            }
            monthPicker.setData(months);
        }

        if (TextUtils.isEmpty(selectedMonth))
            selectedMonth = "01";
        // A month outside the allowed range resets to 01. For example, "11" resets when the
        // current year lists only 01 to 05.
        if (!months.contains(selectedMonth))
            selectedMonth = "01";
        monthPicker.setSelected(selectedMonth);

        // In the current year and month the days stop at today. Otherwise DateUtils.getDaysInMonth
        // gives the count for the chosen year and month.
        if (yearPicker.getSelectedStr().equals(currentYear()) && monthPicker.getSelectedStr().equals(currentMonth())) {
            for (int day = 1; day <= Integer.parseInt(currentDay()); day++) {
                days.add((day < 10 ? "0" : "") + day);
            }
            dayPicker.setData(days);
        } else {
            for (int day = 1; day <= DateUtils.getDaysInMonth(Integer.parseInt(yearPicker.getSelectedStr()), Integer.parseInt(monthPicker.getSelectedStr())); day++) {
                days.add((day < 10 ? "0" : "") + day);
            }
            dayPicker.setData(days);
        }

        // With no remembered day, the default is today's day. A day missing from the new list,
        // such as "31" after switching to a 30-day month, resets to 01.
        if (TextUtils.isEmpty(selectedDay))
            selectedDay = currentDay();
        if (!days.contains(selectedDay))
            selectedDay = "01";
        dayPicker.setSelected(selectedDay);
    }

    private void setListeners() {
        yearPicker.setOnSelectListener(new PickerView.PickerOnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Changing the year keeps the remembered month and day and only re-checks them
                // against the rebuilt lists.
                updateDays();
            }
        });
        monthPicker.setOnSelectListener(new PickerView.PickerOnSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedMonth = text;
                updateDays();
            }
        });
        dayPicker.setOnSelectListener(new PickerView.PickerOnSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedDay = text;
            }
        });
    }

    /**
     * 获取选择的时间
     */
    public String getSelectedDate() {
        // The result is built from the wheels' current strings, so the month and day are always
        // two-digit.
        return yearPicker.getSelectedStr() + "-" + monthPicker.getSelectedStr() + "-" + dayPicker.getSelectedStr();
    }

    /**
     * 获取现在的年份
     */
    private String currentYear() {
        // The date is formatted with the default locale and time zone on every call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取现在的月份
     */
    private String currentMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取现在的具体天数
     */
    private String currentDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

}
