/*
 * Drives the skilled-worker form and its category picker through Robolectric against the server
 * from server(): saving and prefilling, every check's toast, and how the picker rebuilds the
 * chosen path. It reuses the company test's helpers for typing, picking categories and rows, and
 * filling picture rows. Each form test waits for the form's progress dialog to close before it
 * touches any view.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;
import com.eldedex.building.ui.views.CustomEnterpriseDemoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StandInServer;

import static com.eldedex.building.ui.activity.AddCompanyFirstActivityTest.fillRow;
import static com.eldedex.building.ui.activity.AddCompanyFirstActivityTest.pickCategory;
import static com.eldedex.building.ui.activity.AddCompanyFirstActivityTest.pickRow;
import static com.eldedex.building.ui.activity.AddCompanyFirstActivityTest.syncAreas;
import static com.eldedex.building.ui.activity.AddCompanyFirstActivityTest.type;
import static com.eldedex.building.ui.activity.DetailTestCase.text;
import static com.eldedex.building.ui.activity.LoginFourActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AddSkilledWorkerActivityTest extends AppTestCase {

    @Test
    public void formSavesTheWorkerAndPrefillsItNextTime() throws Exception {
        server();
        login("13800000001");
        syncAreas();
        AddSkilledWorkerActivity form = Robolectric.buildActivity(AddSkilledWorkerActivity.class).setup().get();
        // Clicks made while the progress dialog is showing would land before the form has loaded,
        // so the test waits for it to close.
        await(() -> !form.progressDialog.isShowing());
        click(form, R.id.ll_category);
        pickCategory(form);
        click(form, R.id.tv_location);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        type(form, R.id.et_detail_address, "双塔西街");
        type(form, R.id.et_name, "刘师傅");
        type(form, R.id.et_phone, "13800000001");
        type(form, R.id.et_work_year, "2010");
        type(form, R.id.et_main_business, "配电安装");
        type(form, R.id.et_introduce, "十年经验");
        fillRow(form, R.id.layout1, "电工证");
        click(form, R.id.btn_save);
        await(form::isFinishing);
        // The toast is read after finishing, so it is the one the save showed.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // A new form for the same login must come back filled with what was just saved.
        AddSkilledWorkerActivity again = Robolectric.buildActivity(AddSkilledWorkerActivity.class).setup().get();
        await(() -> !again.progressDialog.isShowing());
        // These names are the first row at each level, which pickCategory picked.
        assertEquals("电工,强电,高压电工", text(again, R.id.tv_category));
        assertEquals("山西省,太原市,迎泽区", text(again, R.id.tv_location));
        assertEquals("刘师傅", text(again, R.id.et_name));
        assertEquals("2010", text(again, R.id.et_work_year));
        assertEquals("十年经验", text(again, R.id.et_introduce));
        // Index 1 is again the first picture row.
        CustomEnterpriseDemoView row = (CustomEnterpriseDemoView) ((LinearLayout) again.findViewById(R.id.layout1)).getChildAt(1);
        assertEquals("电工证", row.descView.getText().toString());
    }

    /** Taps save and returns the toast it shows. */
    private static String save(AddSkilledWorkerActivity form) throws Exception {
        click(form, R.id.btn_save);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachCheckShowsItsToast() throws Exception {
        server();
        login("13800000001");
        syncAreas();
        AddSkilledWorkerActivity form = Robolectric.buildActivity(AddSkilledWorkerActivity.class).setup().get();
        await(() -> !form.progressDialog.isShowing());
        // Nothing is filled, so the category check comes first.
        assertEquals("请选择技工分类", save(form));
        click(form, R.id.ll_category);
        Intent start = shadowOf(form).getNextStartedActivity();
        CheckCategoryActivity picker = Robolectric.buildActivity(CheckCategoryActivity.class, start).setup().get();
        // Confirming with nothing picked shows the picker's own toast; the result is then handed
        // to the form by hand below.
        click(picker, R.id.btn_true);
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        // A one-level result goes straight to the form, which is enough to pass its category
        // check.
        shadowOf(form).receiveResult(start, Activity.RESULT_OK, new Intent().putExtra("names", "电工").putExtra("ids", "st-1"));
        assertEquals("请选择省市区", save(form));
        click(form, R.id.tv_location);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入详细地址", save(form));
        type(form, R.id.et_detail_address, "1号");
        assertEquals("请输入联系人", save(form));
        type(form, R.id.et_name, "刘");
        assertEquals("请输入手机号", save(form));
        // Ten digits fail the format check; the valid number typed next lets the following save
        // reach the business check.
        type(form, R.id.et_phone, "1380000015");
        assertEquals("请输入正确的手机号", save(form));
        type(form, R.id.et_phone, "13800000001");
        assertEquals("请输入主营业务", save(form));
        type(form, R.id.et_main_business, "电工");
        assertEquals("请输入个人简介", save(form));
        // A second picture row can't be added while the first is empty.
        click(form, R.id.btn1);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /** A skill category picker to open over the given choice. */
    private static ActivityController<CheckCategoryActivity> picker(String names, String ids) {
        // names and ids open the picker over an existing path; null for both opens it with nothing
        // chosen.
        return Robolectric.buildActivity(CheckCategoryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CheckCategoryActivity.class).putExtra("type", 3).putExtra("names", names).putExtra("ids", ids));
    }

    /** Confirms the picker's choice and returns it as names|ids. */
    private static String confirm(CheckCategoryActivity picker) {
        click(picker, R.id.btn_true);
        Intent result = shadowOf(picker).getResultIntent();
        // Joined with '|' so one assertEquals checks both extras.
        return result.getStringExtra("names") + "|" + result.getStringExtra("ids");
    }

    @Test
    public void categoryPickerReturnsTheNewPathAlone() throws Exception {
        StandInServer server = server();
        // With this route answering 500, opening the picker shows the request-failure toast;
        // passing null afterwards lets the route answer normally again.
        server.breakRoute("App/GetSkillMenInfoTypeJson", 500);
        picker(null, null).setup();
        await(() -> "请求数据失败,请检测网络".equals(ShadowToast.getTextOfLatestToast()));
        server.breakRoute("App/GetSkillMenInfoTypeJson", null);

        // Only create() runs here, so the level1 tap happens before the activity starts and its
        // categories arrive.
        ActivityController<CheckCategoryActivity> controller = picker("电工,强电,高压电工", "st-1,st-11,st-111").create();
        CheckCategoryActivity edit = controller.get();
        edit.findViewById(R.id.level1).performClick(); // before the categories come
        controller.start().postCreate(null).resume().visible();
        // A new first-level pick replaces the preselected three-level path, so the result holds
        // only the one-level path.
        pickRow(edit, 1); // 木工
        assertEquals("木工|st-2", confirm(edit));

        CheckCategoryActivity fresh = picker(null, null).setup().get();
        for (int level = 0; level < 3; level++) pickRow(fresh, 0); // 电工, 强电, 高压电工
        click(fresh, R.id.level1);
        pickRow(fresh, 1); // 木工
        // After the first level changes, level 3 has no rows, because the earlier second-level
        // pick no longer belongs to the path.
        click(fresh, R.id.level3);
        assertEquals(0, ((RecyclerView) fresh.findViewById(R.id.rv)).getAdapter().getItemCount()); // no 强电 rows
        click(fresh, R.id.level2);
        pickRow(fresh, 0); // 模板木工
        pickRow(fresh, 0); // 清水模板
        // Choosing a different second-level row drops the third-level pick made under the previous
        // one, so the result stops at two levels.
        click(fresh, R.id.level2);
        pickRow(fresh, 1); // 装修木工
        assertEquals("木工,装修木工|st-2,st-22", confirm(fresh));
    }
}
