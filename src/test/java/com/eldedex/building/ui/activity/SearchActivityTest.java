/*
 * Drives the search screen, reached through the home tab's search button. It checks that a blank
 * keyword is refused, then searches in three kinds chosen through the kind popup. It also checks
 * that the keyword history survives new instances of the activity. The helpers search and pickKind
 * act directly on the activity's fields, so each search uses whatever kind the last pickKind left
 * selected. Searches go to the server started by server(), and await polls until their
 * asynchronous results arrive.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;
import com.eldedex.building.model.EnterpriseInfo;
import com.eldedex.building.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.eldedex.building.ui.Ui.click;
import static com.eldedex.building.ui.Ui.find;
import static com.eldedex.building.ui.Ui.fragment;
import static com.eldedex.building.ui.Ui.idle;
import static com.eldedex.building.ui.Ui.texts;
import static com.eldedex.building.ui.Ui.topWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppTestCase {

    /**
     * Types the keyword and fires the IME search action, which is the only way this test starts a
     * search. The keyword is passed untrimmed, so a blank string reaches the screen exactly as
     * typed.
     */
    private static void search(SearchActivity search, String keyword) {
        search.etContent.setText(keyword);
        search.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Taps the kind selector to open the popup, finds the popup's list in the topmost window and
     * clicks the row at position. The row view is passed as null, so only the position and id
     * reach the listener.
     */
    private static void pickKind(SearchActivity search, int position) {
        search.cbAll.performClick();
        ListView kinds = find(topWindow(), ListView.class);
        kinds.performItemClick(null, position, position);
    }

    @Test
    public void searchesEachKindAndKeepsTheHistory() throws Exception {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment(main, HomeFragment.class).rootView.findViewById(R.id.btn_search).performClick();
        // The intent started by the home button is reused below to build three separate instances,
        // so each later instance starts the same way.
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The screen opens in the company kind.
        assertEquals("企业", search.cbAll.getText().toString());

        // Two spaces count as blank and produce the keyword toast instead of a search.
        search(search, "  ");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        search(search, "钢");
        await(() -> texts(search.mRv).contains("山西钢材贸易有限公司|"));
        // The history list is hidden while results are shown.
        assertEquals(View.GONE, search.rvHistory.getVisibility());
        click(search.mRv, 0);
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        // Tapping the first result opens the company detail, which carries the EnterpriseInfo as
        // the serializable extra "info".
        assertEquals("e-2", ((EnterpriseInfo) shadowOf(search).getNextStartedActivity().getSerializableExtra("info")).getId());

        // Position 1 in the popup is the skilled-worker kind, and its label replaces the selector
        // text.
        pickKind(search, 1);
        assertEquals("技工", search.cbAll.getText().toString());
        search(search, "电工");
        await(() -> search.skilledWorkerList.size() == 1);
        assertEquals("w-1", search.skilledWorkerList.get(0).getId());
        pickKind(search, 2);
        search(search, "造价");
        await(() -> search.publishList.size() == 1);
        assertEquals("公司聘一级造价师", search.publishList.get(0).getPubTitle());

        // A fresh instance reads the saved history; idle lets that load finish before its rows are
        // read.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        idle();
        assertEquals("造价|电工|钢|", texts(again.rvHistory)); // newest first
        // Row 2 is the oldest keyword. Tapping it searches again in the kind this instance starts
        // with and moves the keyword to the front, as the third instance shows.
        click(again.rvHistory, 2);
        await(() -> again.companyList.size() == 1); // 钢 again, in the screen's kind
        assertEquals("钢", again.etContent.getText().toString());
        SearchActivity third = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        idle();
        assertEquals("钢|造价|电工|", texts(third.rvHistory)); // still newest first after a restart
    }
}
