/*
 * Drives the category tab: root menus on the left, and a drill into a menu's children recorded on
 * menuStack. The item list under the selected menu is paged from the server, with a retry footer.
 * A back button returns to the root, and a pull reloads the tree from the root. openTab waits for
 * the root menus, which arrive by request, and keeps the MainActivity in main so tests can read
 * the intents it starts.
 */
package com.eldedex.building.ui.fragment;

import android.os.Looper;
import android.view.View;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;
import com.eldedex.building.ui.activity.MainActivity;
import com.eldedex.building.ui.activity.SkilledWorkerDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.eldedex.building.ui.Ui.addPosts;
import static com.eldedex.building.ui.Ui.click;
import static com.eldedex.building.ui.Ui.fragment;
import static com.eldedex.building.ui.Ui.idle;
import static com.eldedex.building.ui.Ui.pull;
import static com.eldedex.building.ui.Ui.scrollToEnd;
import static com.eldedex.building.ui.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryFragmentTest extends AppTestCase {

    /**
     * Set by openTab, and read by the tests to find the intents that category items start.
     */
    private MainActivity main;

    private CategoryFragment openTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_category).performClick();
        // The fragment is created by the tab tap and its root menus load afterwards, so the wait
        // needs both.
        await(() -> fragment(main, CategoryFragment.class) != null && fragment(main, CategoryFragment.class).rootMenus.size() > 0);
        idle();
        return fragment(main, CategoryFragment.class);
    }

    @Test
    public void categoryTabDrillsPagesAndOpensItems() throws Exception {
        server();
        login("13800000001");
        addPosts(13, "pt-112"); // 招聘 › 施工人员 › 架子工: 2 more than a first page
        CategoryFragment category = openTab();
        assertTrue(texts(category.rvMenu).startsWith("企业|材料|设备|技工|服务商|政策|招标|商机|"));
        // Eleven root menus, with the first one selected.
        assertEquals(11, category.rootMenus.size());
        assertEquals(0, category.selectedIndex);

        click(category.rvMenu, 8); // 招聘: its children, the first one selected
        await(() -> category.menuStack.size() == 1);
        assertEquals("招聘", category.tvClass.getText().toString());
        assertEquals("施工人员", category.currentMenus.get(category.selectedIndex).getName());
        // The first page holds 12 items and is full, so scrolling to its end asks for more.
        assertEquals(12, category.firstPageItems.size());
        server().breakRoute("App/GetAppClassMoreData", 500); // page 2 fails: the footer asks for it again
        scrollToEnd(category.mRv);
        await(() -> texts(category.mRv).endsWith("加载失败，请点我重试|"));
        server().breakRoute("App/GetAppClassMoreData", null);
        // The last adapter position is the footer; tapping it requests the failed page again.
        click(category.mRv, category.mRv.getAdapter().getItemCount() - 1);
        await(() -> category.firstPageItems.size() == 14); // 13 new posts and 招聘钢筋工10名
        scrollToEnd(category.mRv);
        await(() -> texts(category.mRv).endsWith("没有更多数据了|"));

        click(category.mRv, 13);
        // This list has no header row, so row 13 opens firstPageItems index 13 by its id.
        assertEquals(category.firstPageItems.get(13).getId(), shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        assertEquals("p-1", category.firstPageItems.get(13).getId()); // a post, opened as a post

        category.btnPre.performClick(); // up to the root menus, 招聘 selected
        idle();
        assertEquals(View.GONE, category.btnPre.getVisibility());
        assertEquals(category.rootMenus, category.currentMenus);
        assertEquals(8, category.selectedIndex);
        scrollToEnd(category.mRv);
        // From the root, scrolling on brings one more item, for 15 in all.
        await(() -> category.firstPageItems.size() == 15); // and 诚聘项目经理
    }

    @Test
    public void pullReloadsTheTreeFromTheRoot() throws Exception {
        server();
        CategoryFragment category = openTab();
        click(category.rvMenu, 8); // 招聘
        await(() -> category.menuStack.size() == 1);

        server().breakRoute("App/GetAppClassData", 500); // a failed pull ends: the tree can be pulled again
        // The main looper is advanced one second before each pull, the same wait used after the
        // failed pull below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first load's spinner end
        pull(category.mRefreshLayout);
        await(() -> "请求数据失败,请检测网络".equals(ShadowToast.getTextOfLatestToast()));
        server().breakRoute("App/GetAppClassData", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the spinner's end
        pull(category.mRefreshLayout);
        // An identity check: after the reload, currentMenus is the rootMenus list object itself.
        await(() -> category.currentMenus == category.rootMenus);
        assertEquals(View.GONE, category.btnPre.getVisibility());
        assertEquals(0, category.selectedIndex);
        // Position 3 is the skilled-worker root menu; its child list replaces the root list.
        click(category.rvMenu, 3); // 技工: its items open as skilled workers
        await(() -> category.menuStack.size() == 1 && category.currentMenus != category.rootMenus);
        click(category.mRv, 0);
        // Items under that menu start SkilledWorkerDetailActivity instead of a post page.
        assertEquals(SkilledWorkerDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
