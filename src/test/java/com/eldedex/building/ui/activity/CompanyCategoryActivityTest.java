/*
 * Opens the company category page with type "Company" and checks its three linked lists: the first
 * row is picked when shown, a tap moves the pick, and the returned path follows the last picks.
 * The result Intent is read from the shadow after tv_right is tapped, with ids and names each
 * joined by commas.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.eldedex.building.ui.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CompanyCategoryActivityTest extends AppTestCase {

    /**
     * Idles before so the holder exists, taps the row's tv_item view, then idles again so the
     * rebinding it starts can run.
     */
    private static void pick(RecyclerView rv, int position) {
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_item).performClick();
        idle();
    }

    @Test
    public void aPickedCategoryStaysPickedAndThePathNamesTheLastPicks() throws Exception {
        server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyCategoryActivity.class).putExtra("type", "Company");
        CompanyCategoryActivity page = Robolectric.buildActivity(CompanyCategoryActivity.class, intent).setup().get();
        // The top list is ready once the server's four top-level categories are in its adapter.
        await(() -> page.recyclerViewOne.getAdapter().getItemCount() == 4);
        idle();
        assertEquals("建筑企业", page.tvOne.getText().toString()); // the first row is picked when shown
        pick(page.recyclerViewOne, 2); // the highlight moves: every row is bound again
        assertEquals("建筑设备", page.tvOne.getText().toString());
        pick(page.recyclerViewTwo, 1);
        // Forces every second-list row to bind again before tvTwo is checked.
        page.recyclerViewTwo.getAdapter().notifyDataSetChanged();
        idle();
        assertEquals("土方机械", page.tvTwo.getText().toString());

        // another son, then two of its grandsons, the last one twice: the path names the last picks
        pick(page.recyclerViewTwo, 0);
        pick(page.recyclerViewThree, 0);
        pick(page.recyclerViewThree, 1);
        pick(page.recyclerViewThree, 1);
        // Tapping tv_right sets the result Intent read below.
        page.findViewById(R.id.tv_right).performClick();
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("a5afda00-9941-4885-b5f3-2b860e36f443,et-301,et-3012", result.getStringExtra("categoryNumber"));
        assertEquals("建筑设备,起重设备,施工升降机", result.getStringExtra("categoryName"));
    }
}
