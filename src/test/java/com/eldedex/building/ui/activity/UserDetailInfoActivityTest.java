package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.view.View;

import com.eldedex.building.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class UserDetailInfoActivityTest extends DetailTestCase {

    @Test
    public void aUsersPageShowsItsHeaderAndPagesThroughItsPosts() throws Exception {
        server();
        UserDetailInfoActivity page = userPage("u-4");
        assertEquals("赵女士", page.usernameView.getText().toString());
        assertEquals("普通用户", page.userTypeView.getText().toString());
        assertEquals(View.GONE, page.typeView.getVisibility());
        tapRow(page, R.id.rv, "二级建造师提供咨询");
        assertEquals("p-3", started(page).getStringExtra("id"));
        // the next page is asked for at the list's end; it is empty, so the list ends
        page.mRv.scrollToPosition(page.adapter.getItemCount() - 1);
        row(page, R.id.rv, "没有更多数据了");
        assertEquals(2, page.page);
        assertEquals(2, page.publishList.size());
    }

    @Test
    public void anEmptyOrUnknownUserOnlyToasts() throws Exception {
        server();
        UserDetailInfoActivity page = open(new Intent(RuntimeEnvironment.getApplication(), UserDetailInfoActivity.class));
        assertEquals("用户信息错误", ShadowToast.getTextOfLatestToast());
        assertNull(page.adapter);
        page = open(new Intent(RuntimeEnvironment.getApplication(), UserDetailInfoActivity.class).putExtra("userId", "u-none"));
        await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(page.adapter);
    }
}
