/*
 * Exercises the post list screen. It reaches the screen from the main screen's category tab with a
 * chosen branch, pages on through a failed and retried page, and filters by kind and area. It also
 * covers a failed category load and the back and level controls of both drop-down menus. Each step
 * waits with await until the list or adapter reaches the expected state.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;
import com.eldedex.building.model.EnterpriseCategoryInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import static com.eldedex.building.ui.Ui.addPosts;
import static com.eldedex.building.ui.Ui.click;
import static com.eldedex.building.ui.Ui.idle;
import static com.eldedex.building.ui.Ui.scrollToEnd;
import static com.eldedex.building.ui.Ui.settle;
import static com.eldedex.building.ui.Ui.texts;
import static com.eldedex.building.ui.Ui.topWindow;
import static com.eldedex.building.ui.Ui.uncaughtDuring;
import static com.eldedex.building.ui.activity.CompanyListActivityTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishListActivityTest extends AppTestCase {

    @Test
    public void postListFiltersByKindAndAreaAndPagesOn() throws Exception {
        server();
        login("13800000001");
        // Together with the server's own post in the same branch this makes 12, so a first page of
        // 10 leaves 2 for the second.
        addPosts(11, "pt-112"); // 招聘 › 施工人员 › 架子工
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_category).performClick();
        idle();
        RecyclerView menus = main.findViewById(R.id.rv_menu);
        await(() -> menus.getAdapter().getItemCount() == 11);
        click(menus, 8); // 招聘, then its child 施工人员
        await(() -> texts(menus).startsWith("施工人员|管理人员|"));
        main.findViewById(R.id.iv_top_pic).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        PublishListActivity list = Robolectric.buildActivity(PublishListActivity.class, intent).setup().get();
        await(() -> list.categories != null && list.areas != null && list.publishList.size() == 10);
        assertEquals("施工人员", list.tvKind.getText().toString());
        // page 2 refused, then asked for again from the footer
        server().breakRoute("App/QueryPublishListLimit", 200);
        scrollToEnd(list.mRv);
        await(() -> texts(list.mRv).endsWith("加载失败，请点我重试|"));
        server().breakRoute("App/QueryPublishListLimit", null);
        list.mRv.getChildAt(list.mRv.getChildCount() - 1).performClick();
        await(() -> list.publishList.size() == 12); // and 招聘钢筋工10名
        scrollToEnd(list.mRv);
        // With all 12 loaded, a further scroll finds nothing more and the footer says so.
        await(() -> texts(list.mRv).endsWith("没有更多数据了|"));

        // choose picks entry 1 of the given drop-down label.
        choose(list.tvKind, 1); // 专家库
        await(() -> list.publishList.size() == 2);
        assertEquals("p-4", list.publishList.get(0).getId());
        choose(list.tvArea, 1); // 北京市
        // The area filter narrows the two kind results to one and keeps the same first post.
        await(() -> list.publishList.size() == 1 && list.publishList.get(0).getId().equals("p-4"));
        assertEquals("北京市", list.tvArea.getText().toString());
    }

    @Test
    public void categoriesLostOnTheNetworkLeaveTheKindMenuShut() throws Exception {
        // Only the category route fails, so areas and the first page still load while categories
        // stays null.
        server().breakRoute("App/GetPublishInfoTypeJson", 500);
        AtomicReference<PublishListActivity> list = new AtomicReference<>();
        // Building and waiting run inside uncaughtDuring, so a crash from the failed request would
        // be returned instead of escaping.
        assertNull(uncaughtDuring(() -> {
            list.set(Robolectric.buildActivity(PublishListActivity.class).setup().get());
            await(() -> list.get().areas != null && !list.get().publishList.isEmpty());
            settle(); // the categories' failure has come
        }));
        // With no categories, a tap on the kind label must neither crash nor create the popup.
        list.get().tvKind.performClick();
        assertNull(list.get().categories);
        assertNull(list.get().categoryPopup);
    }

    @Test
    public void dropMenusStepBackALevelAndKeepToTheChosenBranch() throws Exception {
        server();
        PublishListActivity list = Robolectric.buildActivity(PublishListActivity.class).setup().get();
        await(() -> list.categories != null && list.areas != null);

        list.tvKind.performClick(); // back from the grandsons shows the sons, then the categories
        View kind = topWindow();
        RecyclerView kinds = kind.findViewById(R.id.rv);
        click(kinds, 0); // 招聘
        click(kinds, 0); // 施工人员
        idle();
        assertTrue(texts(kinds).startsWith("钢筋工|架子工|"));
        kind.findViewById(R.id.backParent).performClick();
        idle();
        assertTrue(texts(kinds).startsWith("施工人员|管理人员|"));
        kind.findViewById(R.id.backParent).performClick();
        idle();
        assertTrue(texts(kinds).startsWith("招聘|专家库|"));
        assertTrue(kind.isAttachedToWindow());

        // a city without districts; the districts of an earlier province are not kept
        list.areas = Arrays.asList(new Gson().fromJson("[{\"Id\":\"14\",\"Name\":\"山西省\",\"SonList\":[{\"Id\":\"1401\","
                + "\"Name\":\"太原市\",\"GrandSonList\":[{\"Id\":\"140105\",\"Name\":\"小店区\"}]}]},"
                + "{\"Id\":\"44\",\"Name\":\"广东省\",\"SonList\":[{\"Id\":\"4419\",\"Name\":\"东莞市\"}]}]", EnterpriseCategoryInfo[].class));
        list.tvArea.performClick();
        View area = topWindow();
        RecyclerView areas = area.findViewById(R.id.rv);
        click(areas, 0); // 山西省
        click(areas, 0); // 太原市
        idle();
        assertEquals("小店区|", texts(areas));
        // level1 returns to the province list. Choosing the second province must drop the
        // districts of the first.
        area.findViewById(R.id.level1).performClick();
        click(areas, 1); // 广东省
        // Jumping to level3 before a city of the new province is chosen shows an empty list, not
        // the old districts.
        area.findViewById(R.id.level3).performClick();
        idle();
        assertEquals("", texts(areas));
        area.findViewById(R.id.level2).performClick();
        click(areas, 0); // 东莞市
        idle();
        // A city with no GrandSonList gives an empty district list. Confirming then takes the city
        // name as the area label.
        assertEquals("", texts(areas));
        area.findViewById(R.id.btn_true).performClick();
        assertEquals("东莞市", list.tvArea.getText().toString());
    }
}
