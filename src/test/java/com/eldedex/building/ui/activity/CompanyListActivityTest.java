/*
 * Tests the company list reached from the main screen's category tab. The list is filtered with
 * the area and kind drop menus, and each step checks which company ids remain and what the menu
 * labels show. choose drives one drop menu popup at a time. A second test breaks the kinds route
 * and checks that the list still fills alongside the network toast.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;
import com.eldedex.building.model.dao.AreaInfoDaoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.eldedex.building.ui.Ui.click;
import static com.eldedex.building.ui.Ui.idle;
import static com.eldedex.building.ui.Ui.scrollToEnd;
import static com.eldedex.building.ui.Ui.texts;
import static com.eldedex.building.ui.Ui.topWindow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CompanyListActivityTest extends AppTestCase {

    /** Picks a row of a drop menu at each level in turn, from its first level, and confirms. */
    static void choose(View anchor, int... rows) {
        anchor.performClick();
        // The menu opens in its own window, so its views are found through topWindow and not
        // through the activity.
        View menu = topWindow();
        View first = menu.findViewById(R.id.level1);
        // When the menu has a first-level tab, tapping it puts the menu back at its top level, so
        // the row indices count from there. Menus without it skip this step.
        if (first != null) first.performClick();
        // Each index clicks a row of the level currently shown, which leaves the menu on the next
        // level for the following index.
        for (int row : rows) click((RecyclerView) menu.findViewById(R.id.rv), row);
        menu.findViewById(R.id.btn_true).performClick();
    }

    @Test
    public void companyListFiltersByAreaAndKindAndPagesOn() throws Exception {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> !AreaInfoDaoUtil.getInstance().getProvinceList().isEmpty()); // the shell's area sync
        main.findViewById(R.id.tab_category).performClick();
        idle();
        RecyclerView menus = main.findViewById(R.id.rv_menu);
        // Waits for all eleven category menu entries before the cover is tapped.
        await(() -> menus.getAdapter().getItemCount() == 11);
        main.findViewById(R.id.iv_top_pic).performClick(); // the cover of 企业 opens its company list
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The list is built from the intent that the main screen started, so it carries the chosen
        // kind.
        CompanyListActivity list = Robolectric.buildActivity(CompanyListActivity.class, intent).setup().get();
        await(() -> list.categories != null && list.companies.size() == 2);
        assertEquals("企业", list.tvKind.getText().toString());
        assertEquals("e-5", list.companies.get(0).getId());
        scrollToEnd(list.mRv);
        // Scrolling to the end requests page 2. Because that page is empty, the last row shows the
        // no-more-data footer.
        await(() -> texts(list.mRv).endsWith("没有更多数据了|")); // page 2 is empty

        choose(list.tvArea, 0); // 山西省
        await(() -> list.companies.size() == 1);
        assertEquals("e-1", list.companies.get(0).getId());
        assertEquals("山西省", list.tvArea.getText().toString());
        choose(list.tvKind, 2); // 建筑设备, in 山西省 still
        await(() -> list.companies.size() == 1 && list.companies.get(0).getId().equals("e-3"));
        assertEquals("建筑设备", list.tvKind.getText().toString());

        // a second area choice filters by that choice alone
        choose(list.tvArea, 1); // 北京市
        // Three indices walk province, city and district. The list keeps only the district's
        // company, and the label shows the district name.
        choose(list.tvArea, 0, 0, 0); // 山西省›太原市›小店区
        await(() -> list.companies.size() == 1 && list.companies.get(0).getId().equals("e-3"));
        assertEquals("小店区", list.tvArea.getText().toString());
    }

    @Test
    public void failedKindsLeaveTheListWorking() throws Exception {
        // The kinds request fails with status 500. The test then waits for both the network toast
        // and a non-empty company list.
        server().breakRoute("App/GetEnterpriseInfoTypeJson", 500);
        CompanyListActivity list = Robolectric.buildActivity(CompanyListActivity.class).setup().get();
        await(() -> "请求数据失败,请检测网络".equals(ShadowToast.getTextOfLatestToast()) && !list.companies.isEmpty());
    }
}
