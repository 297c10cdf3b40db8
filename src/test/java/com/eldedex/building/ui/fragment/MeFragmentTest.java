/*
 * Drives the Me tab of MainActivity under Robolectric, covering the summary fields, logout and
 * session expiry, the upgrade to a company user, and every tool and menu entry that opens another
 * screen. Each test first seeds data through NetworkClient while logged in as one phone or
 * another. It then builds MainActivity, opens the tab, and waits until MeFragment holds a user.
 * Screens the tab starts are taken from the application's started-activity queue by started or
 * next, which skip unrelated intents, and are then built with start so their lists can be checked.
 * Lists are laid out at a fixed 480 by 6000 size so their rows exist as child views. The main
 * field is shared state: openMe or a test sets it, and me, text, tap, tool and menu read it.
 */
package com.eldedex.building.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseRvLoadMoreActivity;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.ui.activity.*;
import com.eldedex.building.util.SessionStore;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import static com.eldedex.building.ui.Ui.addPosts;
import static com.eldedex.building.ui.Ui.call;
import static com.eldedex.building.ui.Ui.map;
import static com.eldedex.building.ui.Ui.scrollToEnd;
import static com.eldedex.building.ui.Ui.settle;
import static com.eldedex.building.ui.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's jobs, each started from MainActivity's me tab against the stand-in. */
public class MeFragmentTest extends AppTestCase {
    /**
     * The toast every test expects once the app sends a session that expireSession has made stale.
     */
    private static final String TIMEOUT = "登录超时，请重新登录";
    /**
     * Reassigned whenever a test builds a new MainActivity, so me() and the tap helpers always
     * look into the latest one.
     */
    private MainActivity main;

    @Test
    public void summaryShowsTheUserAndRefreshesWhenShownAgain() throws Exception { // J26
        openMe("13800000001");
        assertEquals("个人用户", text(R.id.tv_user_type));
        assertEquals("普通会员", text(R.id.tv_vip_level));
        assertEquals("距离下一个等级还差90积分", text(R.id.tv_last_score));
        assertEquals("0", text(R.id.tv_focus));
        // The grade icon stays hidden for a user without VIP; vipServicesOpenAndList sets VIP on
        // the server first and sees it visible.
        assertEquals(View.GONE, me().getView().findViewById(R.id.iv_grade).getVisibility());

        // The name changes on the server while the home tab is showing, so the await below only
        // passes if returning to the me tab fetches the user again instead of reusing loginUser.
        main.findViewById(R.id.tab_home).performClick();
        call(NetworkClient.getInstance().updateUserBaseInfo(map("RealName", "孙工")));
        main.findViewById(R.id.tab_me).performClick();
        await(() -> "孙工".equals(text(R.id.tv_name)));
    }

    @Test
    public void skilledWorkerGetsTheWorkerEntry() throws Exception { // J26, type 3
        server();
        login("13800000001");
        // The type changes before MainActivity exists, and openMe(null) keeps the saved session,
        // so the tab's first fetch already returns type 3.
        call(NetworkClient.getInstance().changeUserType(3));
        openMe(null);
        assertEquals("专业技工", text(R.id.tv_user_type));
        assertEquals(View.VISIBLE, me().getView().findViewById(R.id.line).getVisibility());
        tap(R.id.ll_worker_info);
        started(AddSkilledWorkerActivity.class);
    }

    @Test
    public void logoutAndSessionTimeoutOpenLogin() throws Exception { // J07
        openMe("13800000001");
        tap(R.id.btn_unlogin);
        assertFalse(SessionStore.isLoggedIn());
        started(LoginOneActivity.class);
        assertTrue(main.isFinishing());

        login("13800000001");
        // A new MainActivity is needed because logout finished the previous one.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The session goes stale after MainActivity is built but before the me tab opens, so the
        // tab's first user fetch is the request that gets refused.
        expireSession("13800000001");
        main.findViewById(R.id.tab_me).performClick();
        await(() -> TIMEOUT.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SessionStore.isLoggedIn());
        started(LoginOneActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void failedUserFetchShowsTheToastAndLeavesTheUserTapsIdle() throws Exception { // J26, no user info yet
        server();
        login("13800000001");
        // The route breaks before MainActivity is built, so the tab's only fetch fails and
        // loginUser stays unset.
        server().breakRoute("App/GetLastUserInfo", 500);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        await(() -> "请求数据失败,请检测网络".equals(ShadowToast.getTextOfLatestToast()));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // With no user loaded, none of these tool, menu, avatar or VIP taps may start a screen.
        tool(0);
        tool(3);
        menu(0);
        tap(R.id.iv_avatar);
        tap(R.id.iv_open_vip);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Passing null lifts the break, and leaving and re-entering the tab asks for the user
        // again.
        server().breakRoute("App/GetLastUserInfo", null);
        main.findViewById(R.id.tab_home).performClick();
        main.findViewById(R.id.tab_me).performClick();
        await(() -> "个人用户".equals(text(R.id.tv_user_type)));
    }

    @Test
    public void upgradeToCompanyUserAfterConfirm() throws Exception { // J08
        openMe("13800000001");
        // The tab has already loaded, so the summary still shows; only the upgrade request carries
        // the stale session and is refused, which leaves the type unchanged.
        expireSession("13800000001");
        tool(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认要升级到企业用户吗?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> TIMEOUT.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("个人用户", text(R.id.tv_user_type));

        // A fresh login makes the saved session valid again, so the second confirm succeeds.
        login("13800000001");
        tool(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "企业用户".equals(text(R.id.tv_user_type)));
        assertEquals("0", text(R.id.tv_company));
        // a company user with nothing published is sent to add a company
        tool(0);
        started(AddCompanyFirstActivity.class);
    }

    @Test
    public void myCompaniesOpenEditAndDelete() throws Exception { // J11
        server();
        login("13800000001");
        // With two companies saved, the first tool entry opens MyCompanyActivity;
        // upgradeToCompanyUserAfterConfirm shows that, with none, it opens AddCompanyFirstActivity
        // instead.
        call(NetworkClient.getInstance().changeUserType(1));
        String first = addCompany("甲建设有限公司");
        String second = addCompany("乙建设有限公司");
        openMe(null);
        tool(0);
        MyCompanyActivity companies = start(started(MyCompanyActivity.class));
        ListView list = companies.findViewById(R.id.listView);
        await(() -> list.getCount() == 2);

        // newest first: 乙, 甲
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("甲建设有限公司", ((com.eldedex.building.model.EnterpriseInfo) started(CompanyDetailActivity.class)
                .getSerializableExtra("info")).getEnterpriseName());
        // Button 0 of the top row edits the newest company, so the edit screen receives the id of
        // the second company added.
        menuButton(list, 0, 0).performClick();
        assertEquals(second, started(AddCompanyFirstActivity.class).getStringExtra("id"));

        // Button 1 of row 1 asks to delete the older company; nothing is deleted until the dialog
        // is confirmed.
        menuButton(list, 1, 1).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除选中企业信息吗?", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> list.getCount() == 1);
        assertEquals("乙建设有限公司", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        // The server also no longer knows the deleted company, not just the list.
        assertEquals("企业信息不存在", call(NetworkClient.getInstance().getEnterpriseInfo(first)).message);
        menuButton(list, 0, 1).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Deleting the last company swaps the list for the empty layout.
        await(() -> companies.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void followsShowBothTabsWithCountsAndOpenTheItems() throws Exception { // J27
        server();
        login("13800000001");
        String mine = addCompany("丙装饰工程有限公司");
        // The second phone follows the first user's company, so that user later appears under the
        // second tab.
        login("13800000002");
        collect(mine, 1);
        login("13800000001");
        // The dataType values 1, 2 and 3 go with e-, w- and p- ids here, and the rows open
        // CompanyDetail, SkilledWorkerDetail and PublishDetail respectively.
        collect("e-2", 1);
        collect("w-1", 2);
        collect("p-5", 3);
        openMe(null);
        tool(1);
        MyAttentionActivity follows = start(started(MyAttentionActivity.class));
        TabLayout tabs = follows.findViewById(R.id.tabLayout);
        RecyclerView rv = follows.findViewById(R.id.rv);
        await(() -> rows(rv, R.id.tv_name).size() == 3);
        // Both tab titles carry their counts: three followed items, and one follower.
        assertEquals("我关注的(3)", tabs.getTabAt(0).getText().toString());
        assertEquals("关注我的(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("[螺纹钢现货供应, 李师傅, 山西钢材贸易有限公司]", rows(rv, R.id.tv_name).toString());

        // Rows come newest first, so p-5, collected last, is row 0.
        clickRow(rv, 0);
        assertEquals("p-5", started(PublishDetailActivity.class).getStringExtra("id"));
        clickRow(rv, 1);
        assertEquals("w-1", started(SkilledWorkerDetailActivity.class).getStringExtra("id"));
        clickRow(rv, 2);
        started(CompanyDetailActivity.class);

        tabs.getTabAt(1).select();
        await(() -> rows(rv, R.id.tv_name).size() == 1);
        // The follower is listed by user name; tapping that row opens the company that was
        // followed.
        assertEquals("用户0002", rows(rv, R.id.tv_name).get(0));
        clickRow(rv, 0);
        assertEquals("丙装饰工程有限公司", ((com.eldedex.building.model.EnterpriseInfo) started(CompanyDetailActivity.class)
                .getSerializableExtra("info")).getEnterpriseName());
    }

    @Test
    public void pointsHistoryPagesUnderTheTotal() throws Exception { // J28
        server();
        login("13800000001");
        // Ten companies plus the registration record make 11 point records. Of the total of 60,
        // the +10 registration leaves 50 for the ten company records.
        for (int i = 0; i < 10; i++) addCompany("积分企业" + i);
        openMe(null);
        tool(3);
        MeJifenActivity points = start(started(MeJifenActivity.class));
        RecyclerView rv = points.findViewById(R.id.rv);
        // Only rows holding tv_add_count are counted, so the header is excluded and 11 means every
        // record is shown.
        await(() -> rows(rv, R.id.tv_add_count).size() == 11);
        // Child 0 of the list is the header that shows the total.
        assertEquals("当前可用积分60", ((TextView) ((ViewGroup) rv.getChildAt(0)).getChildAt(0)).getText().toString());
        List<String> memos = rows(rv, R.id.tv_title);
        assertEquals("发布企业信息", memos.get(0));
        assertEquals("注册奖励", memos.get(10));
        assertEquals("+10", rows(rv, R.id.tv_add_count).get(10));
    }

    @Test
    public void aLaterPageThatFailsIsAskedForAgain() throws Exception { // J28, J29
        server();
        login("13900000001");
        addPosts(10, "pt-311"); // 商机: 12 recommended with the two of the seed
        login("13800000001");
        for (int i = 0; i < 10; i++) addCompany("积分企业" + i); // 11 point records
        // The recommendation list needs VIP, so it is turned on before either screen opens.
        server().setVip("13800000001", true);
        // page 2 is lost on the network, or refused
        retryPage2(MeBusinessRecommendActivity.class, "App/GetRecommendPublishList", 500, 12);
        retryPage2(MeJifenActivity.class, "App/GetUserScoreList", 200, 11);
    }

    @Test
    public void aTabSwitchShowsOnlyTheNewTab() throws Exception { // J27, J29
        server();
        login("13800000001");
        String mine = addCompany("丙装饰工程有限公司");
        call(NetworkClient.getInstance().getEnterpriseInfo("e-1"));
        collect("e-2", 1);
        login("13800000002");
        call(NetworkClient.getInstance().getEnterpriseInfo(mine));
        collect(mine, 1);
        login("13800000001");
        server().setVip("13800000001", true);
        // Both screens share BaseRvLoadMoreActivity and a two-tab layout, so the same race check
        // runs on each.
        for (Class<?> screen : Arrays.asList(MeRecordListActivity.class, MyAttentionActivity.class)) {
            BaseRvLoadMoreActivity list = start(new Intent(RuntimeEnvironment.getApplication(), screen));
            RecyclerView rv = list.mRv;
            // The first tab must have finished loading, with its progress dialog closed, before
            // the switch, so the rows held in first are complete.
            await(() -> rows(rv, R.id.tv_name).size() == 1 && !list.progressDialog.isShowing());
            List<String> first = rows(rv, R.id.tv_name);
            TabLayout tabs = list.findViewById(R.id.tabLayout);
            tabs.getTabAt(1).select();
            // taps on the row still shown, then back to the first tab before any answer
            rv.getChildAt(0).performClick();
            rv.getChildAt(0).findViewById(R.id.iv_cover).performClick();
            tabs.getTabAt(0).select();
            await(() -> !rows(rv, R.id.tv_name).isEmpty() && !list.progressDialog.isShowing());
            settle(); // a late answer for the second tab would come now
            // Equal rows prove the answer for the second tab, arriving after the switch back, did
            // not replace the first tab's list.
            assertEquals(first, rows(rv, R.id.tv_name));
        }
    }

    @Test
    public void vipServicesOpenAndList() throws Exception { // J29
        server();
        // The viewer's id is kept because the second records tab should later link to this user.
        String viewer = login("13800000001").getId();
        // Detail fetches by each phone are what the records screen lists later: the VIP user's own
        // visit, and the visit made by the viewer.
        call(NetworkClient.getInstance().getEnterpriseInfo("e-1"));
        login("13900000001");
        call(NetworkClient.getInstance().getEnterpriseInfo("e-2"));
        // VIP is set before openMe, so the first fetch shows the grade icon and SessionStore
        // already reports VIP.
        server().setVip("13900000001", true);
        openMe(null);
        assertEquals(View.VISIBLE, me().getView().findViewById(R.id.iv_grade).getVisibility());
        assertTrue(SessionStore.isVip());

        menu(0);
        RecyclerView rv = start(started(MeBusinessRecommendActivity.class)).findViewById(R.id.rv);
        await(() -> rows(rv, R.id.tv_name).contains("螺纹钢现货供应"));
        menu(1);
        RecyclerView related = start(started(MeUpDownCompanyActivity.class)).findViewById(R.id.rv);
        await(() -> rows(related, R.id.tv_name).contains("北京城建装饰工程有限公司"));
        menu(2);
        RecyclerView comments = start(started(MeCommentActivity.class)).findViewById(R.id.rv);
        await(() -> rows(comments, R.id.tv_content).contains("规划写得很清楚，期待落地。"));
        // Row 1 of the comments opens WebActivity with the id of the item that was commented on.
        clickRow(comments, 1);
        assertEquals("n-1", started(WebActivity.class).getStringExtra("id"));

        menu(3);
        MeRecordListActivity records = start(started(MeRecordListActivity.class));
        RecyclerView visits = records.findViewById(R.id.rv);
        await(() -> !rows(visits, R.id.tv_name).isEmpty());
        assertEquals("山西钢材贸易有限公司", rows(visits, R.id.tv_name).get(0));
        assertEquals("[企业信息]", rows(visits, R.id.tv_tag).get(0));
        // The row body opens the company, while the cover image opens the user behind the record.
        clickRow(visits, 0);
        started(CompanyDetailActivity.class);
        visits.getChildAt(0).findViewById(R.id.iv_cover).performClick();
        assertEquals("u-3", started(UserDetailInfoActivity.class).getStringExtra("userId"));
        ((TabLayout) records.findViewById(R.id.tabLayout)).getTabAt(1).select();
        await(() -> !rows(visits, R.id.tv_name).isEmpty() && "太原晋建建设集团有限公司".equals(rows(visits, R.id.tv_name).get(0)));
        visits.getChildAt(0).findViewById(R.id.iv_cover).performClick();
        assertEquals(viewer, started(UserDetailInfoActivity.class).getStringExtra("userId"));

        // Menu entries 4 to 7 each open WebActivity with a page address built from one of these
        // ids, in this order.
        String[] pages = {"a3e0ed90-d540-4310-b608-38c43b65b07b", "7cb69950-8a3b-47db-95f7-05daec4d1897",
                "df483caa-a436-452d-9a9b-5a99037fc859", "2c7fd1ce-41a3-4b93-8b40-5eb5ffb7cdb6"};
        for (int i = 0; i < 4; i++) {
            menu(4 + i);
            assertEquals("https://h5.portal.example/msgDetailPage/" + pages[i] + "/app",
                    started(WebActivity.class).getStringExtra("id"));
        }
    }

    @Test
    public void eachListShowsTheServerRefusal() throws Exception { // J27-J29, J33 error paths
        server();
        login("13800000001");
        server().setVip("13800000001", true);
        // The tab opens while VIP is on, so the menu shows the VIP screens. The lapse afterwards
        // means each of those screens is refused by the server rather than hidden by the tab.
        openMe(null);
        // the VIP lapses while the Me tab still shows it
        server().setVip("13800000001", false);
        Class<?>[] vipScreens = {MeBusinessRecommendActivity.class, MeUpDownCompanyActivity.class, MeCommentActivity.class,
                MeRecordListActivity.class};
        for (int i = 0; i < 4; i++) {
            menu(i);
            refused(started(vipScreens[i]), "该功能仅对VIP会员开放");
        }
        // The non-VIP screens are refused differently: the session goes stale, so each expects the
        // timeout toast.
        expireSession("13800000001");
        tool(1);
        refused(started(MyAttentionActivity.class), TIMEOUT);
        tool(3);
        refused(started(MeJifenActivity.class), TIMEOUT);
        tap(R.id.ll_message);
        refused(started(MyMessageActivity.class), TIMEOUT);
    }

    @Test
    public void vipPageListsTheTiersAndBuyingDials() throws Exception { // J30
        openMe("13800000001");
        // For a user without VIP, menu entry 3 opens MeOpenVipActivity; for a VIP user it opens
        // MeRecordListActivity.
        menu(3);
        Intent vip = started(MeOpenVipActivity.class);
        // The VIP icon on the summary opens the same page.
        tap(R.id.iv_open_vip);
        started(MeOpenVipActivity.class);
        MeOpenVipActivity page = start(vip);
        RecyclerView rv = page.findViewById(R.id.rv);
        await(() -> rows(rv, R.id.tv_money).size() == 3);
        assertEquals("[￥1980, ￥3980, ￥6980]", rows(rv, R.id.tv_money).toString());
        assertEquals("企业VIP展示模板\n商机推荐\n来访记录", rows(rv, R.id.tv_desc).get(0));
        assertEquals("普通会员", ((TextView) page.findViewById(R.id.tv_vip_level)).getText().toString());
        // The third tier's button dials a number instead of starting a purchase screen.
        rv.getChildAt(2).findViewById(R.id.btn_append).performClick();
        assertEquals("tel:400-000-0000", dialed());

        expireSession("13800000001");
        // Rebuilding the page from the same intent with a stale session gives the timeout toast;
        // the next rebuild shows the network-failure toast once the tiers route is broken.
        start(vip);
        await(() -> TIMEOUT.equals(ShadowToast.getTextOfLatestToast()));
        server().breakRoute("App/GetMemberPrice", 500); // the tiers
        start(vip);
        await(() -> "请求数据失败,请检测网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void helpAboutAndCustomerService() throws Exception { // J31
        openMe("13800000001");
        tap(R.id.ll_help);
        assertEquals("https://h5.portal.example/msgDetailPage/4e9ad8ff-2625-4248-b156-fe8345efcd9a/app",
                started(WebActivity.class).getStringExtra("id"));
        tap(R.id.ll_about_us);
        assertEquals("https://h5.portal.example/msgDetailPage/1c89a4fc-e7b1-4b9b-86cb-c89df6efad6f/app",
                started(WebActivity.class).getStringExtra("id"));
        tap(R.id.ll_kefu);
        assertEquals("tel:4000000000", dialed());
    }

    @Test
    public void myMessagesListConversationsAndReply() throws Exception { // J33
        server();
        login("13800000001");
        // The second phone leaves a message on the first user's company, which makes that user's
        // message count 1.
        String mine = addCompany("丁钢结构有限公司");
        login("13800000002");
        call(NetworkClient.getInstance().leaveNewMessage(map("answersUserEnterpriseInfoId", mine, "answersUserDataType", 1,
                "messageContent", "请问承接钢结构吗？")));
        login("13800000001");
        openMe(null);
        assertEquals("1", text(R.id.tv_message));
        tap(R.id.ll_message);
        MyMessageActivity messages = start(started(MyMessageActivity.class));
        RecyclerView rv = messages.findViewById(R.id.rv);
        await(() -> rows(rv, R.id.tv_title).size() == 1);
        assertEquals("与 用户0002 的对话", rows(rv, R.id.tv_title).get(0));
        // Only the start of the text is checked, because the time varies from run to run.
        assertTrue(rows(rv, R.id.tv_datetime).get(0).startsWith("最后对话时间：20"));

        clickRow(rv, 0);
        Intent chat = started(LeaveMessageActivity.class);
        LeaveMessageActivity thread = start(chat);
        RecyclerView talk = thread.findViewById(R.id.rv);
        await(() -> rows(talk, R.id.tv_content).size() == 1);
        ((TextView) thread.findViewById(R.id.et_content)).setText("可以，欢迎来电");
        thread.findViewById(R.id.btn_send).performClick();
        await(() -> rows(talk, R.id.tv_content).size() == 2);
        // Rebuilding the thread from the same intent shows that the reply was stored on the
        // server, not only added to the open list.
        RecyclerView again = start(chat).findViewById(R.id.rv);
        await(() -> rows(again, R.id.tv_content).size() == 2);
        assertEquals("[请问承接钢结构吗？, 可以，欢迎来电]", rows(again, R.id.tv_content).toString());
    }

    // ---- helpers ----

    /** Logs phone in (null: the session already saved), starts MainActivity and opens the me tab once the user shows. */
    private void openMe(String phone) throws Exception {
        server();
        if (phone != null) login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        // A set loginUser is the sign the user fetch has finished; tests read summary fields
        // straight after openMe and rely on this wait.
        await(() -> me() != null && me().loginUser != null);
    }

    private MeFragment me() {
        // Returns null until the tab has been opened, which the await in openMe tolerates by
        // checking for null first.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) return (MeFragment) f;
        return null;
    }

    /**
     * A tap on a view of the Me tab, some time after the last tap: ButterKnife ignores taps until the
     * main looper has run once since the last one, which a test may not do between taps.
     */
    private void tap(int id) throws Exception {
        // The flag is static, hence the null receiver; setting it to true before every tap stops a
        // quick second tap from being swallowed.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        me().getView().findViewById(id).performClick();
    }

    /** The session saved now goes stale: the phone logs in again elsewhere. */
    private static void expireSession(String phone) throws Exception {
        // The old value must be read before login replaces user_data, and written back after it,
        // so the app keeps sending a session the server no longer accepts.
        String stale = SessionStore.getString("user_data");
        login(phone);
        SessionStore.putString("user_data", stale);
    }

    private static void refused(Intent screen, String message) throws Exception {
        // Clearing first stops an earlier identical toast from satisfying the wait.
        ShadowToast.reset();
        start(screen);
        await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String text(int id) {
        return ((TextView) me().getView().findViewById(id)).getText().toString();
    }

    private void tool(int position) {
        // Tool entries sit in rv, while menu entries sit in rv2.
        clickRow((RecyclerView) me().getView().findViewById(R.id.rv), position);
    }

    private void menu(int position) {
        clickRow((RecyclerView) me().getView().findViewById(R.id.rv2), position);
    }

    private static void layout(View v) {
        // An exact size lets lists lay out their children without a window; at 6000 pixels tall,
        // every row these tests use is laid out at once.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 6000);
    }

    private static void clickRow(RecyclerView rv, int adapterPosition) {
        layout(rv);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so a
        // position beyond the laid-out rows fails here.
        rv.findViewHolderForAdapterPosition(adapterPosition).itemView.performClick();
    }

    /** The texts of view id in the list's rows, in order (rows without it are skipped). */
    private static List<String> rows(RecyclerView rv, int id) {
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private static View row(ListView list, int position) {
        layout(list);
        // ListView children only cover the visible rows, so the adapter position is shifted by the
        // first visible one.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The menu button index of a SwipeMenuListView row (the row's content is child 0). */
    private static View menuButton(ListView list, int position, int index) {
        // Button index 0 is child 1, because child 0 holds the row's content.
        return ((ViewGroup) row(list, position)).getChildAt(1 + index);
    }

    /** Page 2 of a list fails (HTTP status, or 200: the state fail); a tap on the footer asks for it again. */
    private static void retryPage2(Class<?> screen, String route, int status, int rows) throws Exception {
        BaseRvLoadMoreActivity list = start(new Intent(RuntimeEnvironment.getApplication(), screen));
        // the header, the rows and the load-more row
        await(() -> list.adapter.getItemCount() == 12);
        // Twelve items are the header, a first page of ten rows and the load-more row. After the
        // retry, rows + 2 adds the header and footer back, so 12 rows become 14 items.
        server().breakRoute(route, status);
        scrollToEnd(list.mRv);
        await(() -> texts(list.mRv).endsWith("加载失败，请点我重试|"));
        server().breakRoute(route, null);
        // The last child is the load-more footer showing the failure text; tapping it requests the
        // second page again.
        list.mRv.getChildAt(list.mRv.getChildCount() - 1).performClick();
        await(() -> list.adapter.getItemCount() == rows + 2);
    }

    /** Waits for the next started activity of this class (others started before it are skipped). */
    private static Intent started(Class<?> screen) throws Exception {
        // Intents without a component, such as a dial, never match and are discarded.
        return next(i -> i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()));
    }

    private static String dialed() throws Exception {
        // Returns the data string of the first dial intent; any screens started before it are
        // dropped.
        return next(i -> Intent.ACTION_DIAL.equals(i.getAction())).getDataString();
    }

    private static Intent next(Predicate<Intent> wanted) throws Exception {
        AtomicReference<Intent> found = new AtomicReference<>();
        await(() -> {
            // Each poll consumes the queue, and intents that do not match are lost. It stops as
            // soon as one matches, so later intents stay queued for the next call; checking a
            // later screen first would drop an earlier one.
            for (Intent i; found.get() == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (wanted.test(i)) found.set(i);
            return found.get() != null;
        });
        return found.get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) throws Exception {
        // Builds the activity named by the intent's component and passes the intent in, so its
        // extras arrive. setup runs it through create, start and resume, and the caller's declared
        // type must match, or the unchecked cast fails where the result is used.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static String addCompany(String name) throws Exception {
        ResponseInfo r = call(NetworkClient.getInstance().postToUrl("App/AddEnterpriseInfoForJsonParameter", map("enterpriseName", name)));
        // The server's message is the assertion's failure text, and the expected state is success.
        assertEquals(r.message, "success", r.state);
        // The data of the answer is the new company's id, which tests use to follow, message or
        // check the company.
        return r.data;
    }

    private static void collect(String id, int dataType) throws Exception {
        // dataType tells the server what kind of item id is, as the follows tests pair them.
        call(NetworkClient.getInstance().postCollect("App/SetCollectInfo", map("collectEnterpriseInfoId", id, "dataType", dataType)));
    }
}
