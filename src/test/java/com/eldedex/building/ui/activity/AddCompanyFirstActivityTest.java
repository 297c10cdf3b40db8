/*
 * Drives the two-screen company form through Robolectric against the server from server(), after a
 * login: creating a company, editing one by id, and the toast each check shows. The static helpers
 * are package-visible and reused by the other form tests. Once the first screen passes its checks
 * it finishes and starts the second; the test takes that Intent from the shadow and builds the
 * second activity from it. Saved values are checked by reading the user's company list back from
 * the server, not from the views.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;
import com.eldedex.building.model.EnterpriseInfo;
import com.eldedex.building.presenter.AreaSyncPresenter;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.ui.views.CustomEnterpriseDemoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.StandInServer;

import static com.eldedex.building.ui.Ui.call;
import static com.eldedex.building.ui.Ui.map;
import static com.eldedex.building.ui.activity.DetailTestCase.text;
import static com.eldedex.building.ui.activity.LoginFourActivityTest.click;
import static com.eldedex.building.ui.activity.LoginFourActivityTest.clickUntilNoToast;
import static com.eldedex.building.ui.activity.LoginFourActivityTest.pickPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddCompanyFirstActivityTest extends AppTestCase {

    /**
     * Sets the text directly without key events; the activity sees it when it next reads the
     * field.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills the area table as MainActivity does on start. */
    static void syncAreas() throws Exception {
        // Syncs only when the area table is empty, then waits until it has rows, so calling this
        // again on a filled table sends no request.
        AreaSyncPresenter areas = new AreaSyncPresenter();
        if (areas.isAreaEmpty()) areas.syncArea();
        await(() -> !areas.isAreaEmpty());
    }

    /** Taps the visible row at position of the picker's list. */
    static void pickRow(Activity picker, int position) throws Exception {
        RecyclerView rv = picker.findViewById(R.id.rv);
        // Waits until the list has a row at the given position, since its rows arrive
        // asynchronously.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        // An exact 1000 by 4000 px measure and layout creates holders for the rows that fit, so
        // findViewHolderForAdapterPosition can return one; a row beyond that height would give
        // null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Picks the first category at each level in CheckCategoryActivity and hands its answer back. */
    static void pickCategory(Activity host) throws Exception {
        // Takes the Intent the host used to start the picker, which is then used both to build the
        // picker and to hand its result back.
        Intent start = shadowOf(host).getNextStartedActivity();
        CheckCategoryActivity picker = Robolectric.buildActivity(CheckCategoryActivity.class, start).setup().get();
        // Row 0 is tapped once per level, and pickRow waits before each tap until that row exists.
        for (int level = 0; level < 3; level++) pickRow(picker, 0);
        click(picker, R.id.btn_true);
        // Delivers the picker's result to the host as onActivityResult would, keyed by the Intent
        // that started it.
        shadowOf(host).receiveResult(start, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Fills the first picture row of layout (a CustomEnterpriseDemoView) with an uploaded picture and caption. */
    static void fillRow(Activity host, int layout, String caption) throws Exception {
        // The child at index 1, not 0, is taken as the first picture row.
        CustomEnterpriseDemoView row = (CustomEnterpriseDemoView) ((LinearLayout) host.findViewById(layout)).getChildAt(1);
        click(row.coverView);
        pickPhoto(host);
        // The caption is set only after imageUrl turns non-null, which happens some time after the
        // photo is picked.
        await(() -> row.imageUrl != null);
        row.descView.setText(caption);
    }

    private static List<EnterpriseInfo> myCompanies() throws Exception {
        // Reads page 1, up to 20 companies, of the logged-in user's list.
        return call(NetworkClient.getInstance().getCurrentUserEnterpriseList(map("pageCount", 20, "pageIndex", 1)))
                .getListData(EnterpriseInfo[].class);
    }

    @Test
    public void twoStepsCreateTheCompany() throws Exception {
        server();
        login("13800000001");
        syncAreas();
        AddCompanyFirstActivity first = Robolectric.buildActivity(AddCompanyFirstActivity.class).setup().get();
        assertEquals("添加企业", text(first, R.id.tv_title));
        // The logo comes first because the first check on the next button is for the logo, as the
        // toast test shows.
        click(first, R.id.iv_logo);
        pickPhoto(first);
        type(first, R.id.et_company_name, "太原建工有限公司");
        click(first, R.id.tv_location);
        // Confirms the location dialog without changing its selection, so the expected province,
        // city and district are what it shows by default over the synced areas.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("山西省,太原市,迎泽区", text(first, R.id.tv_location));
        type(first, R.id.et_detail_address, "迎泽大街1号");
        type(first, R.id.et_name, "王经理");
        type(first, R.id.et_phone, "13800000001");
        // The picked logo is handled asynchronously and a click before that still hits the logo
        // check, so clicks repeat until one shows no toast.
        clickUntilNoToast(first, R.id.btn_next);
        assertTrue(first.isFinishing());

        Intent next = shadowOf(first).getNextStartedActivity();
        AddCompanySecondActivity second = Robolectric.buildActivity(AddCompanySecondActivity.class, next).setup().get();
        click(second, R.id.ll_company_category);
        pickCategory(second);
        type(second, R.id.et_main_business, "房建施工");
        type(second, R.id.et_company_profile, "二十年施工经验");
        fillRow(second, R.id.layout1, "一级资质");
        click(second, R.id.btn_next);
        // The second screen finishing is what the test waits for before reading the company back.
        await(second::isFinishing);

        List<EnterpriseInfo> mine = myCompanies();
        assertEquals(1, mine.size());
        EnterpriseInfo saved = mine.get(0);
        assertEquals("太原建工有限公司", saved.getEnterpriseName());
        assertEquals("迎泽区", saved.getAreaDistrict());
        assertEquals("13800000001", saved.getLinkPhoneNum());
        // The saved category names must match the text the picker's result put into the second
        // screen's tv_location.
        assertEquals(text(second, R.id.tv_location), saved.getEnterpriseBelongTypeNames());
        assertEquals("房建施工", saved.getMainBusiness());
        // The stored avatar is an address on the local server, so the picked logo was uploaded.
        assertTrue(saved.getEnterpriseAvatar().startsWith("http://127.0.0.1:"));
        assertEquals("一级资质", saved.getAttachListForBook().get(0).getShowTitle());
    }

    @Test
    public void companyWithIdLoadsAndSavingEditsIt() throws Exception {
        StandInServer server = server();
        login("13800000001");
        // Creates the company through the API and keeps the id returned in data; the three
        // category ids here decide the path shown later on the second screen.
        String id = call(NetworkClient.getInstance().postToUrl("App/AddEnterpriseInfoForJsonParameter", map(
                "enterpriseAvatar", server.baseUrl() + "files/qr-black.png", "enterpriseName", "旧名公司",
                "areaProvince", "山西省", "areaCity", "太原市", "areaDistrict", "小店区", "linkPhoneNum", "13800000001",
                "mainBusiness", "装修", "enterpriseBelongTypeIds", "0ace0723-08a9-4ac1-b5ff-dcf43bf81af0,et-102,et-1022",
                "webSiteLink", "http://old.example/"))).data;

        // Passing "id" opens the screen for editing, which the title confirms.
        AddCompanyFirstActivity first = Robolectric.buildActivity(AddCompanyFirstActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        assertEquals("编辑企业", text(first, R.id.tv_title));
        // A visible next button is the sign the company has loaded, so the field checks wait for
        // it.
        await(() -> first.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE);
        assertEquals("旧名公司", text(first, R.id.et_company_name));
        assertEquals("山西省,太原市,小店区", text(first, R.id.tv_location));
        type(first, R.id.et_company_name, "新名公司");
        type(first, R.id.et_detail_address, "长风街2号");
        type(first, R.id.et_name, "赵经理");
        click(first, R.id.btn_next);

        Intent next = shadowOf(first).getNextStartedActivity();
        // The second screen learns it is editing through the isEdit extra.
        assertTrue(next.getBooleanExtra("isEdit", false));
        AddCompanySecondActivity second = Robolectric.buildActivity(AddCompanySecondActivity.class, next).setup().get();
        assertEquals("装修", text(second, R.id.et_main_business));
        assertEquals("建筑企业,专业承包,装饰装修", text(second, R.id.tv_location));
        type(second, R.id.et_company_profile, "老牌装修公司");
        click(second, R.id.btn_next);
        await(second::isFinishing);

        List<EnterpriseInfo> mine = myCompanies();
        assertEquals(1, mine.size());
        assertEquals("新名公司", mine.get(0).getEnterpriseName());
        assertEquals("小店区", mine.get(0).getAreaDistrict());
        assertEquals("老牌装修公司", mine.get(0).getEnterpriseIntroduce());
        assertEquals("http://old.example/", mine.get(0).getWebSiteLink()); // a non-VIP edit keeps the link it cannot see
    }

    /** Taps the first step's next button and returns the toast it shows. */
    private static String next(Activity first) {
        // Returns the latest toast, which is an earlier one if this click showed none.
        click(first, R.id.btn_next);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachCheckOfBothStepsShowsItsToast() throws Exception {
        server();
        login("13800000001");
        AddCompanyFirstActivity first = Robolectric.buildActivity(AddCompanyFirstActivity.class).setup().get();
        // Nothing is filled, so the logo check is the first one reached.
        assertEquals("请添加企业LOGO", next(first));
        click(first, R.id.iv_logo);
        pickPhoto(first);
        // Clicks repeat until the toast is no longer the logo one, so the assertion below sees the
        // next check's toast.
        await(() -> !"请添加企业LOGO".equals(next(first)));
        assertEquals("请输入企业全称", ShadowToast.getTextOfLatestToast());
        type(first, R.id.et_company_name, "公司");
        assertEquals("请选择省市区", next(first));
        ((TextView) first.findViewById(R.id.tv_location)).setText("山西省,太原市");
        // The location text was set directly, skipping the dialog, and two parts are enough to
        // pass the location check.
        assertEquals("请输入详细地址", next(first));
        type(first, R.id.et_detail_address, "1号");
        assertEquals("请输入联系人", next(first));
        type(first, R.id.et_name, "王");
        assertEquals("请输入手机号", next(first));
        // Ten digits reach the phone format check rather than the empty-phone one.
        type(first, R.id.et_phone, "1380000009");
        assertEquals("请输入正确的手机号", next(first));
        // No click passed every check, so the first screen is still open.
        assertFalse(first.isFinishing());

        EnterpriseInfo info = new EnterpriseInfo();
        // An empty EnterpriseInfo extra opens the second screen with no fields filled.
        AddCompanySecondActivity second = Robolectric.buildActivity(AddCompanySecondActivity.class,
                new Intent().putExtra("info", info)).setup().get();
        String[] checks = {"请选择企业分类", "请输入主营业务", "请输入公司简介"};
        int[] fields = {R.id.tv_location, R.id.et_main_business, R.id.et_company_profile};
        // Each round clicks, expects the next check's toast, then fills that field with "x" so the
        // next click reaches the following check.
        for (int i = 0; i < checks.length; i++) {
            click(second, R.id.btn_next);
            assertEquals(checks[i], ShadowToast.getTextOfLatestToast());
            ((TextView) second.findViewById(fields[i])).setText("x");
        }
        // a new qualification row needs the earlier one complete
        click(second, R.id.btn1);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        // The layout still has three children, so the tap added no row.
        assertEquals(3, ((LinearLayout) second.findViewById(R.id.layout1)).getChildCount());
    }
}
