/*
 * Checks the user page in three situations. For an ordinary user, it checks the header and pages
 * through the posts until an empty page ends the list. It checks the toasts for a missing or
 * unknown userId. It checks the rebinding of recycled rows, binding them by hand with
 * onBindViewHolder. That last test shows that a row given an item without a logo, avatar or kind
 * clears whatever the previous item left in it.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldedex.building.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.eldedex.building.ui.Ui.awaitWithClock;
import static com.eldedex.building.ui.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UserDetailInfoActivityTest extends DetailTestCase {

    @Test
    public void aUsersPageShowsItsHeaderAndPagesThroughItsPosts() throws Exception {
        server();
        UserDetailInfoActivity page = userPage("u-4");
        assertEquals("赵女士", page.usernameView.getText().toString());
        assertEquals("普通用户", page.userTypeView.getText().toString());
        // An ordinary user has no typed section, so that section's title is hidden.
        assertEquals(View.GONE, page.typeView.getVisibility());
        tapRow(page, R.id.rv, "二级建造师提供咨询");
        // A post row opens the post by its id.
        assertEquals("p-3", started(page).getStringExtra("id"));
        // the next page is asked for at the list's end; it is empty, so the list ends
        page.mRv.scrollToPosition(page.adapter.getItemCount() - 1);
        row(page, R.id.rv, "没有更多数据了");
        // page counts the pages requested: the first one and the empty second one. The empty page
        // adds nothing, so the list keeps 2 posts.
        assertEquals(2, page.page);
        assertEquals(2, page.publishList.size());
    }

    @Test
    public void anEmptyOrUnknownUserOnlyToasts() throws Exception {
        server();
        // No userId extra at all.
        UserDetailInfoActivity page = open(new Intent(RuntimeEnvironment.getApplication(), UserDetailInfoActivity.class));
        assertEquals("用户信息错误", ShadowToast.getTextOfLatestToast());
        // adapter stays null, showing that no list was set up after either failure.
        assertNull(page.adapter);
        page = open(new Intent(RuntimeEnvironment.getApplication(), UserDetailInfoActivity.class).putExtra("userId", "u-none"));
        await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(page.adapter);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowBoundToAnotherItemKeepsNoKindOrPictureOfTheOneBefore() throws Exception {
        server();
        UserDetailInfoActivity page = userPage("u-1");
        // a company without a logo bound into the row that showed the first company's logo
        RecyclerView companies = page.typeRecyclerView;
        await(() -> companies.getChildCount() == 2);
        ImageView logo = companies.getChildAt(0).findViewById(R.id.iv_cover);
        // awaitWithClock also advances the clock, so the image loader can deliver the first logo.
        awaitWithClock(() -> logo.getDrawable() != null);
        page.userDetailInfo.getEnterpriseList().get(1).setEnterpriseAvatar("");
        // The holder that showed item 0 is bound to item 1, whose avatar was just set empty.
        companies.getAdapter().onBindViewHolder(companies.getChildViewHolder(companies.getChildAt(0)), 1);
        assertNull(logo.getDrawable());
        // a post without a kind or an avatar bound into the first post's row
        page.mRv.scrollToPosition(1); // below the header
        idle();
        // Adapter position 1 is the first post because position 0 is the header, so publishList
        // index 1 is bound at adapter position 2.
        RecyclerView.ViewHolder post = page.mRv.findViewHolderForAdapterPosition(1);
        ImageView avatar = post.itemView.findViewById(R.id.iv_cover);
        // Waits until the row shows a loaded avatar rather than the default one, so a default seen
        // later must come from the rebind.
        awaitWithClock(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.default_avatar);
        page.publishList.get(1).setPublishBelongTypeNames("");
        page.publishList.get(1).setUserAvatar("");
        page.adapter.onBindViewHolder(post, 2);
        assertEquals("", ((TextView) post.itemView.findViewById(R.id.tv_kind)).getText().toString());
        assertEquals(R.mipmap.default_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }
}
