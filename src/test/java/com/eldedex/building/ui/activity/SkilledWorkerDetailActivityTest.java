/*
 * Checks the skilled-worker detail page, reached from a user's page. The page shows the worker's
 * fields, tags, pictures and map point, sends the avatar to the owning user and dials the phone
 * number. Other tests cover a failed detail load, where share and the phone buttons do nothing,
 * tags toggling between two layouts, and collecting, which needs a login and updates the follow
 * count. The helpers open, loaded, started, tap, text, userPage and tapRow come from
 * DetailTestCase.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.eldedex.building.R;
import com.eldedex.building.service.NetworkClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.eldedex.building.ui.Ui.call;
import static com.eldedex.building.ui.Ui.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class SkilledWorkerDetailActivityTest extends DetailTestCase {

    /**
     * Builds the detail intent for a record id, and loaded waits until the page holds its data.
     */
    private static SkilledWorkerDetailActivity worker(String id) throws Exception {
        return loaded(open(new Intent(RuntimeEnvironment.getApplication(), SkilledWorkerDetailActivity.class).putExtra("id", id)));
    }

    @Test
    public void aWorkerShowsItsFieldsTagsAndPicturesAndLinksToItsUser() throws Exception {
        server();
        UserDetailInfoActivity user = userPage("u-2");
        assertEquals("专业技工", user.userTypeView.getText().toString());
        assertEquals("Ta的技工信息", user.typeView.getText().toString());
        tapRow(user, R.id.rv_type, "李师傅");
        // The intent started by the row tap is opened unchanged, so the page gets exactly the
        // extras the user page put in.
        SkilledWorkerDetailActivity page = loaded(open(started(user)));
        assertEquals("李师傅", text(page, R.id.tv_company));
        // Province, city and zone sit in three separate views; joining them checks all three in
        // one assertion.
        assertEquals("山西省太原市迎泽区", text(page, R.id.tv_province) + text(page, R.id.tv_city) + text(page, R.id.tv_zone));
        assertEquals("13900000002", text(page, R.id.tv_phone));
        assertEquals("高低压配电安装", text(page, R.id.tv_main_business));
        assertEquals("持高压电工证，十年施工经验。", text(page, R.id.tv_company_profile));
        assertEquals("双塔西街", text(page, R.id.tv_link_address));
        assertEquals("高压电工", ((TextView) page.tagLayout.getChildAt(2)).getText().toString());
        assertEquals(1, page.rvBook.getAdapter().getItemCount());
        // The map is centred on the worker's latitude; the 1e-6 tolerance absorbs double rounding.
        assertEquals(37.86, page.baiduMap.getMapStatus().target.latitude, 1e-6);

        // the avatar opens the worker's user page, not one for its record id (api.md O-9)
        tap(page, R.id.iv_avatar);
        assertEquals("u-2", started(page).getStringExtra("userId"));
        // the mobile number dials once, when the count answers
        tap(page, R.id.tv_bottom_phone);
        // Nothing has started right after the tap. The tel: intent is read only through started,
        // once the page's request has answered.
        assertNull(shadowOf(page).peekNextStartedActivity());
        assertEquals("tel:13900000002", started(page).getDataString());
    }

    @Test
    public void beforeTheDetailLoadsShareAndTheNumbersDoNothing() throws Exception {
        // With the detail route broken the page never gets its data, and the server-error toast
        // marks the end of the load.
        server().breakRoute("App/GetSkillMenInfo", 200);
        SkilledWorkerDetailActivity page = open(new Intent(RuntimeEnvironment.getApplication(), SkilledWorkerDetailActivity.class).putExtra("id", "w-1"));
        await(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        // Share, dial and call are each tapped on a page that has no detail loaded.
        for (int id : new int[]{R.id.ib_share, R.id.tv_bottom_phone, R.id.tv_bottom_call}) tap(page, id);
        // Share would show a popup window; none appears, and none of the three buttons starts an
        // activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void moreThanThreeTagsCollapseAndExpandOnATap() throws Exception {
        server();
        login("13900000006");
        // call waits for the edit request to finish, which sets four comma-separated tag names
        // before the page is opened.
        call(NetworkClient.getInstance().postToUrl("App/EditSkillMenInfoForJsonParameter",
                map("linkMenName", "刘瓦工", "skillMenBelongTypeNames", "泥瓦工,贴砖,瓷砖铺贴,抹灰")));
        SkilledWorkerDetailActivity page = worker("w-3");
        // The two taps below toggle the tag layout between four and three children; the tapped
        // child differs in each state.
        assertEquals(4, page.tagLayout.getChildCount());
        page.tagLayout.getChildAt(3).performClick();
        assertEquals(3, page.tagLayout.getChildCount());
        page.tagLayout.getChildAt(0).performClick();
        assertEquals(4, page.tagLayout.getChildCount());
    }

    @Test
    public void collectShowsTheServerMessageAndTheFollowCountAndNeedsALogin() throws Exception {
        server();
        SkilledWorkerDetailActivity page = worker("w-2");
        tap(page, R.id.tv_bottom_collect);
        // Without a login, the collect button starts the login screen instead of sending a
        // request.
        assertEquals(LoginOneActivity.class.getName(), started(page).getComponent().getClassName());

        login("13900000004");
        page = worker("w-2");
        // The count is read after loading, so the expectations hold whatever the server already
        // stored.
        int count = page.collectCount;
        // tv_zan and tv_bottom_collect act on the same collection: the first tap collects, and the
        // next tap, on the other button, uncollects.
        tap(page, R.id.tv_zan);
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注 " + (count + 1), text(page, R.id.tv_bottom_collect));
        assertSame(page.zanSelectedDrawable, page.tvZan.getCompoundDrawables()[0]);
        // A freshly loaded page shows the raised count, so the server kept the collection.
        assertEquals("" + (count + 1), text(worker("w-2"), R.id.tv_zan));
        tap(page, R.id.tv_bottom_collect);
        await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注 " + count, text(page, R.id.tv_bottom_collect));
        assertSame(page.zanDrawable, page.tvBottomCollect.getCompoundDrawables()[0]);
    }
}
