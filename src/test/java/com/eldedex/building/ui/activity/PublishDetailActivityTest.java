/*
 * Checks the post detail screen, opened either from a row on a user page or directly by id. It
 * covers the fields shown, the avatar and dial buttons, and a tag list that folds to three
 * entries. A second case opens an id the server does not know. There the buttons and a posted
 * share event must do nothing and must not crash.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldedex.building.R;
import com.eldedex.building.model.PublishListInfo;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RxBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.eldedex.building.ui.Ui.call;
import static com.eldedex.building.ui.Ui.idle;
import static com.eldedex.building.ui.Ui.map;
import static com.eldedex.building.ui.Ui.settle;
import static com.eldedex.building.ui.Ui.uncaughtDuring;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PublishDetailActivityTest extends DetailTestCase {

    /**
     * Fetches the post again and returns its call count, so a test can tell whether a dial raised
     * it.
     */
    private static int calls(String id) throws InterruptedException {
        return call(NetworkClient.getInstance().getPublishInfo(id)).getDataInfo(PublishListInfo.CommonPublishInfoListBean.class).getCountForCall();
    }

    @Test
    public void aPostShowsItsTitleContentTagsAreaAndTime() throws Exception {
        server();
        UserDetailInfoActivity user = userPage("u-4");
        tapRow(user, R.id.rv, "招聘钢筋工10名");
        PublishDetailActivity page = loaded(open(started(user)));
        assertEquals("招聘钢筋工10名", text(page, R.id.tv_company));
        assertEquals("住宅项目主体施工，日结。", text(page, R.id.tv_main_business));
        assertEquals("钢筋工", ((TextView) page.tagLayout.getChildAt(0)).getText().toString());
        assertEquals("山西省太原市", text(page, R.id.tv_province) + text(page, R.id.tv_city) + text(page, R.id.tv_zone));
        assertEquals("发布时间：2018-04-01 10:00:00", text(page, R.id.tv_show_tag));
        assertEquals("赵女士", text(page, R.id.tv_link_men));
        assertEquals(View.GONE, page.findViewById(R.id.layout_map).getVisibility());

        tap(page, R.id.iv_avatar);
        assertEquals("u-4", started(page).getStringExtra("userId"));
        int before = calls(page.publishId);
        tap(page, R.id.tv_bottom_phone);
        Intent dial = started(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000004", dial.getDataString());
        // the call is counted, and the count's answer dials no second time
        for (int i = 0; i < 100 && calls(page.publishId) == before; i++) Thread.sleep(10);
        settle();
        assertNull(shadowOf(page).getNextStartedActivity());

        // more than three tags: a tap shows the first three, the next all of them
        login("13900000004");
        // The post is rewritten as the logged-in user with four tag ids, one more than the three
        // shown when folded.
        call(NetworkClient.getInstance().postToUrl("App/EditPublishInfoForJsonParameter", map("id", "p-1",
                "pubTitle", "招聘钢筋工10名", "typeStyle", 1, "publishTypeIds", "pt-111,pt-112,pt-121,pt-122")));
        page = loaded(open(new Intent(RuntimeEnvironment.getApplication(), PublishDetailActivity.class).putExtra("id", "p-1")));
        page.tagLayout.getChildAt(0).performClick();
        assertEquals(3, page.tagLayout.getChildCount());
        page.tagLayout.getChildAt(0).performClick();
        assertEquals(4, page.tagLayout.getChildCount());
    }

    @Test
    public void aPostNotShownIgnoresItsButtonsAndTheShareEvent() throws Exception {
        server();
        PublishDetailActivity page = open(new Intent(RuntimeEnvironment.getApplication(), PublishDetailActivity.class).putExtra("id", "p-none"));
        // The toast marks the failed load, so the taps that follow run against a page that has no
        // post.
        await(() -> "发布信息不存在".equals(ShadowToast.getTextOfLatestToast()));
        tap(page, R.id.iv_avatar);
        tap(page, R.id.tv_bottom_phone);
        tap(page, R.id.ib_share);
        // uncaughtDuring hands back any throwable raised while the event is delivered. Null means
        // the page ignored the event without crashing.
        assertNull(uncaughtDuring(() -> RxBus.getInstance().post(100))); // a share done elsewhere
        idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        // No share popup was built, because the share tap came before any post was loaded.
        assertNull(page.sharePopup);
    }
}
