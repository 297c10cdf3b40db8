/*
 * Drives the company detail pages end to end. Each test starts the local server, opens a user's
 * page with userPage, taps a company row, and follows the started intent to whichever
 * BaseCompanyDetailActivity subclass the app picked. Counters for views, calls and collections are
 * checked on screen and also in the enterprise record read back through NetworkClient. Taps go
 * through tap, which re-enables the debounced click first. started waits for the next intent, so
 * each tap must come before the started that reads its result.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.eldedex.building.R;
import com.eldedex.building.model.EnterpriseInfo;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.util.DetailNavigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.server.StandInServer;

import static com.eldedex.building.ui.Ui.call;
import static com.eldedex.building.ui.Ui.map;
import static com.eldedex.building.ui.Ui.uncaughtDuring;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompanyDetailActivityTest extends DetailTestCase {
    /**
     * Template id that, once stored on a company with a VIP owner, makes the row open
     * CompanyVipDetail1Activity instead of the base page.
     */
    private static final String VIP1 = "7049e002-7db9-4fcc-93fe-f5e437f68ac3";

    /**
     * Reads the enterprise record straight from the server rather than from a page, so counter
     * checks see what the server stored and not what a view shows.
     */
    private static EnterpriseInfo enterprise(String id) throws InterruptedException {
        return call(NetworkClient.getInstance().getEnterpriseInfo(id)).getDataInfo(EnterpriseInfo.class);
    }

    /**
     * Taps the row whose text equals the name, waits for the intent it starts, and builds the
     * named activity. Every call creates a new page, which is how the tests see server-side counts
     * change between opens. The generic return lets callers keep the concrete subclass.
     */
    private static <T extends BaseCompanyDetailActivity> T company(UserDetailInfoActivity user, String name) throws Exception {
        tapRow(user, R.id.rv_type, name);
        return open(started(user));
    }

    /**
     * Waits until the most recent toast has exactly this text.
     */
    private static void toast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCompanyOpensOnTheTemplatePageWithItsFieldsAndCountsTheView() throws Exception {
        StandInServer server = server();
        UserDetailInfoActivity user = userPage("u-1");
        assertEquals("企业用户", user.userTypeView.getText().toString());
        BaseCompanyDetailActivity page = company(user, "太原晋建建设集团有限公司");
        // With no VIP template stored, the plain CompanyDetailActivity is chosen.
        assertEquals(CompanyDetailActivity.class, page.getClass());
        // Spaces are removed before comparing, so only the joined area names are checked.
        assertEquals("山西省太原市迎泽区", text(page, R.id.tv_area).replace(" ", ""));
        assertEquals("0351-4000001", text(page, R.id.tv_call));
        assertEquals("13900000001", text(page, R.id.tv_phone));
        assertTrue(text(page, R.id.tv_main_business).endsWith("房屋建筑工程施工总承包"));
        assertEquals(3, page.rvTag.getAdapter().getItemCount());
        assertEquals(1, page.rvBook.getAdapter().getItemCount());
        assertEquals(1, page.rvDemo.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.layoutQrcode.getVisibility());
        // The map centre is compared within a tolerance of 1e-6 degrees.
        assertEquals(37.8676, page.baiduMap.getMapStatus().target.latitude, 1e-6);
        // View count as shown on this first open; the next open must show one more.
        int views = Integer.parseInt(text(page, R.id.tv_view_count));

        // the video plays its address (api.md O-23)
        tap(page, R.id.videoplayer);
        Intent video = started(page);
        assertEquals("https://media.example/video/e-1.mp4", video.getStringExtra("url"));

        // A second open counts another view, so the new page shows views + 1.
        assertEquals(String.valueOf(views + 1), text(company(user, "太原晋建建设集团有限公司"), R.id.tv_view_count));

        // a VIP owner's template picks its page
        login("13900000001");
        server.setVip("u-1", true);
        // Stores VIP1 as the template through the same edit route the app uses.
        call(NetworkClient.getInstance().postToUrl("App/EditEnterpriseInfoForJsonParameter",
                map("id", "e-1", "enterpriseName", "太原晋建建设集团有限公司", "templateId", VIP1)));
        // With a VIP owner and the VIP template both set, the same row now opens the VIP activity.
        assertEquals(CompanyVipDetail1Activity.class, company(user, "太原晋建建设集团有限公司").getClass());
    }

    @Test
    public void anUnknownCompanyOnlyToasts() throws Exception {
        server();
        UserDetailInfoActivity user = userPage("u-3");
        // Asks the navigator for an id the server has no record of.
        DetailNavigator.openByType(user, 2, "e-none");
        toast("企业信息不存在");
        // getNextStartedActivity returning null shows that the failed lookup started no page.
        assertNull(shadowOf(user).getNextStartedActivity());
    }

    @Test
    public void callCountsOnTheStandInThenDialsAndAnEmptyNumberDoesNothing() throws Exception {
        server();
        UserDetailInfoActivity user = userPage("u-3");
        BaseCompanyDetailActivity page = company(user, "太原塔吊租赁有限公司");
        // The count is read before the tap so the increase can be measured.
        int calls = enterprise("e-3").getCountForCall();
        tap(page, R.id.tv_bottom_call);
        Intent dial = started(page);
        // The app dials rather than calls, so the test expects ACTION_DIAL with the landline in
        // the tel URI.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0351-4000003", dial.getDataString());
        assertEquals(calls + 1, enterprise("e-3").getCountForCall());

        // This company has no landline, so its bottom call button must neither count nor dial.
        BaseCompanyDetailActivity noLandline = company(user, "山西钢材贸易有限公司");
        calls = enterprise("e-2").getCountForCall();
        tap(noLandline, R.id.tv_bottom_call);
        assertEquals(calls, enterprise("e-2").getCountForCall());
        assertNull(shadowOf(noLandline).getNextStartedActivity());
        // the mobile number dials once, when the count answers
        tap(noLandline, R.id.tv_bottom_phone);
        // Right after the tap nothing has started yet: the dial waits for the count request to
        // answer, and started below waits for it.
        assertNull(shadowOf(noLandline).peekNextStartedActivity());
        assertEquals("tel:13900000003", started(noLandline).getDataString());
        assertEquals(calls + 1, enterprise("e-2").getCountForCall());
        // a count that fails on the network toasts and dials nothing
        server().breakRoute("App/UpdateCountForCall", 500);
        // The assertion expects uncaughtDuring to report nothing for the block, and the failed
        // count must end in the network toast.
        assertNull(uncaughtDuring(() -> {
            tap(noLandline, R.id.tv_bottom_phone);
            toast("请求数据失败,请检测网络");
        }));
        // After the failed count no dial intent was started.
        assertNull(shadowOf(noLandline).peekNextStartedActivity());
    }

    @Test
    public void aWebsiteWithoutASchemeOpensAsAnHttpAddress() throws Exception {
        server();
        login("13900000003");
        // The website is stored without a scheme, while logged in with this company's mobile
        // number.
        call(NetworkClient.getInstance().postToUrl("App/EditEnterpriseInfoForJsonParameter",
                map("id", "e-2", "enterpriseName", "山西钢材贸易有限公司", "webSiteLink", "www.gangcai.example")));
        BaseCompanyDetailActivity page = company(userPage("u-3"), "山西钢材贸易有限公司");
        // a browser answers http addresses, and a start that nothing answers throws as on a device
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the http form of the address resolves to the browser. The start therefore works
        // only if the app adds the scheme before starting its view intent.
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.gangcai.example")), browser);
        shadowOf(page.getApplication()).checkActivities(true);
        tap(page, R.id.tv_website);
        assertEquals("http://www.gangcai.example", started(page).getDataString());
    }

    @Test
    public void collectAndUncollectChangeTheCountAndIconHereAndOnTheStandIn() throws Exception {
        server();
        login("13900000004");
        UserDetailInfoActivity user = userPage("u-3");
        BaseCompanyDetailActivity page = company(user, "太原塔吊租赁有限公司");
        // The page's count is read before the first tap; the expected labels are derived from it.
        int count = page.collectCount;
        TextView collect = page.findViewById(R.id.tv_bottom_collect);
        tap(page, R.id.tv_bottom_collect);
        toast("添加收藏成功");
        assertEquals("收藏 " + (count + 1), collect.getText().toString());
        // tv_zan shows the same count as the collect label, without the prefix.
        assertEquals("" + (count + 1), text(page, R.id.tv_zan));
        // assertSame checks that the label's left drawable is the page's own zanDrawable instance,
        // which marks the collected state.
        assertSame(page.zanDrawable, collect.getCompoundDrawables()[0]);

        // A new page reads the collected state back from the server.
        BaseCompanyDetailActivity again = company(user, "太原塔吊租赁有限公司");
        assertTrue(again.isCollected);
        assertEquals("收藏 " + (count + 1), text(again, R.id.tv_bottom_collect));
        // Tapping tv_zan on a collected page uncollects, so both views drive the same toggle.
        tap(again, R.id.tv_zan);
        toast("取消收藏成功");
        assertEquals("收藏 " + count, text(again, R.id.tv_bottom_collect));
        assertSame(again.zanWhiteDrawable, again.tvBottomCollect.getCompoundDrawables()[0]);
        // After one collect and one uncollect the server's count is back to its starting value.
        assertEquals(count, enterprise("e-3").getCountForCollect());
    }

    @Test
    public void aGuestIsSentToLoginToCollectOrLeaveAMessage() throws Exception {
        server();
        BaseCompanyDetailActivity page = company(userPage("u-3"), "山西钢材贸易有限公司");
        // A guest tapping any of the four views, two for collecting and two for messages, is sent
        // to LoginOneActivity. Each loop pass consumes one started intent.
        for (int id : new int[]{R.id.tv_bottom_collect, R.id.tv_zan, R.id.tv_bottom_msg, R.id.tv_comment_count}) {
            tap(page, id);
            assertEquals(LoginOneActivity.class.getName(), started(page).getComponent().getClassName());
        }
        // The guest's taps left the page's count unchanged.
        assertEquals("收藏 " + page.collectCount, text(page, R.id.tv_bottom_collect));
    }
}
