/*
 * Exercises the news tab of MainActivity. The tab layout gets five tabs. The first page shows a
 * headline, a header list and eight articles, and pages on until an empty page ends the list. A
 * class tab loads its own list and opens its rows. The second test breaks the list route for the
 * next page, checks the footer's retry text, and taps the footer to fetch that page again.
 */
package com.eldedex.building.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;
import com.eldedex.building.ui.activity.MainActivity;
import com.eldedex.building.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J24: the news tab of MainActivity, the new-articles page first, then one list per news class. */
public class ArticleNewFragmentTest extends AppTestCase {

    @Test
    public void newsTabShowsFirstPagePagesOnAndOpensArticles() throws Exception {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_news).performClick();
        TabLayout tabs = main.findViewById(R.id.newsTabLayout);
        // The tabs come from a request, so the test waits until all five exist.
        await(() -> tabs.getTabCount() == 5);
        assertEquals("最新", tabs.getTabAt(0).getText());
        assertEquals("政策", tabs.getTabAt(1).getText());

        ArticleNewFragment first = page(main, ArticleNewFragment.class);
        await(() -> !first.news.isEmpty());
        assertEquals("装配式建筑应用持续扩大", first.headlineView.getText().toString());
        assertEquals("2018-05-08 08:00:00", first.dateView.getText().toString());
        // The header list next to the headline holds four items.
        assertEquals(4, first.headerRecyclerView.getAdapter().getItemCount());
        assertEquals(8, first.news.size());
        // the first row (after the header) shows the newest article and opens it
        RecyclerView.ViewHolder row = first.mRv.findViewHolderForAdapterPosition(1);
        assertEquals("装配式建筑应用持续扩大", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_cover).getVisibility());
        row.itemView.performClick();
        assertOpened(main, "n-8");
        // The headline opens the same article as the first row.
        first.headlineView.performClick();
        assertOpened(main, "n-8");

        // scrolled to its end the list asks for page 2, which is empty: paging ends
        first.mRv.scrollToPosition(first.mRv.getAdapter().getItemCount() - 1);
        await(() -> first.page == 2 && "没有更多数据了".equals(loadMoreText(first.mRv)));
        // Still eight articles: the empty page 2 added nothing.
        assertEquals(8, first.news.size());

        tabs.getTabAt(1).select();
        ArticleListFragment policy = page(main, ArticleListFragment.class);
        await(() -> policy.articles.size() == 2);
        assertEquals("山西省优化建筑企业资质审批", policy.articles.get(0).getNewsTitle());
        // Waiting for position 1 makes sure the rows are laid out before any of them is read.
        await(() -> policy.mRv.findViewHolderForAdapterPosition(1) != null);
        // a row without a cover (show type 1) hides it
        assertEquals(View.GONE, policy.mRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cover).getVisibility());
        policy.mRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertOpened(main, "n-1");
    }

    @Test
    public void failedLaterPageIsAskedForAgainFromTheFooter() throws Exception {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_news).performClick();
        TabLayout tabs = main.findViewById(R.id.newsTabLayout);
        await(() -> tabs.getTabCount() == 5);
        tabs.getTabAt(1).select();
        ArticleListFragment policy = page(main, ArticleListFragment.class);
        await(() -> policy.articles.size() == 2);

        // From here on, the list route answers with status 500, so the request for the next page
        // fails.
        server().breakRoute("App/GetNewsList", 500);
        policy.mRv.scrollToPosition(policy.mRv.getAdapter().getItemCount() - 1);
        await(() -> "加载失败，请点我重试".equals(loadMoreText(policy.mRv)));
        // page stays 1 after the failure, so the same page is requested again.
        assertEquals(1, policy.page);
        // Passing null restores the route.
        server().breakRoute("App/GetNewsList", null);
        policy.mRv.findViewHolderForAdapterPosition(policy.mRv.getAdapter().getItemCount() - 1).itemView.performClick();
        await(() -> "没有更多数据了".equals(loadMoreText(policy.mRv)));
        // The retried page 2 is empty: page advances to 2 and the list keeps its 2 articles.
        assertEquals(2, policy.page);
        assertEquals(2, policy.articles.size());
    }

    /**
     * Tab pages are added asynchronously, so this waits until the fragment manager holds one of
     * the type and returns the first match.
     */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) throws Exception {
        await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * Reads the last row, the load-more footer, as text. Returns null when that row is not laid
     * out or is not a TextView, so await keeps polling.
     */
    private static String loadMoreText(RecyclerView rv) {
        RecyclerView.ViewHolder last = rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1);
        return last != null && last.itemView instanceof TextView ? ((TextView) last.itemView).getText().toString() : null;
    }

    /**
     * Consumes the next started intent, so each call checks exactly one tap.
     */
    private static void assertOpened(MainActivity main, String id) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
    }
}
