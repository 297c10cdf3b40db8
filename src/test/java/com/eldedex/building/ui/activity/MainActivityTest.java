/*
 * Tests MainActivity's start-up and tab switching. On start the area table is filled from the
 * server, tabs swap fragments by hiding and showing them, and a guest tapping the me tab is sent
 * to login. A second test breaks the area route and checks that the failure is logged and the
 * table is left empty.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;
import com.eldedex.building.model.dao.AreaInfo;
import com.eldedex.building.model.dao.AreaInfoDaoUtil;
import com.eldedex.building.ui.fragment.CategoryFragment;
import com.eldedex.building.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {
    /**
     * Returns the first fragment of the given type that is not hidden, or null. Because tabs hide
     * fragments instead of removing them, isHidden tells which one is on screen.
     */
    private static Fragment shown(MainActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) return f;
        }
        return null;
    }

    /**
     * Collects the area names in list order and prints them as List.toString does, for example [A,
     * B].
     */
    private static String names(List<AreaInfo> areas) {
        List<String> names = new ArrayList<>();
        for (AreaInfo area : areas) names.add(area.getName());
        return names.toString();
    }

    @Test
    public void startsOnHomeAndSwitchesTabsByShowingAndHiding() throws Exception {
        server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity, HomeFragment.class) != null);
        // the area table is filled on start from the server's tree
        AreaInfoDaoUtil areas = AreaInfoDaoUtil.getInstance();
        await(() -> !areas.queryAll().isEmpty());
        assertEquals("[山西省, 北京市, 河北省]", names(areas.getProvinceList()));
        // Cities are looked up by their province's code, and the districts below by their city's
        // code.
        List<AreaInfo> cities = areas.getCityList("14");
        assertEquals("[太原市, 大同市]", names(cities));
        // The second city is listed but its isOpen flag is false.
        assertFalse(cities.get(1).getIsOpen());
        assertTrue(names(areas.getAreaList("1401")).contains("迎泽区"));

        activity.findViewById(R.id.tab_category).performClick();
        // Idling the looper lets the posted fragment transaction run before the fragments are
        // inspected.
        shadowOf(activity.getMainLooper()).idle();
        CategoryFragment category = (CategoryFragment) shown(activity, CategoryFragment.class);
        // The category fragment opens at position 0.
        assertEquals(0, category.getArguments().getInt("position"));
        activity.findViewById(R.id.tab_home).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // Switching back hides the category fragment and shows HomeFragment again.
        assertTrue(category.isHidden() && !shown(activity, HomeFragment.class).isHidden());

        // a guest who taps 我的 is sent to login
        activity.findViewById(R.id.tab_me).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginOneActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedAreaSyncLeavesTheTableEmptyForTheNextStart() throws Exception {
        server().breakRoute("App/GetAreaInfoTypeJson", 500);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the failure message under the LogUtil tag in the log that ShadowLog collects.
        await(() -> ShadowLog.getLogsForTag("LogUtil").stream().anyMatch(l -> "同步失败".equals(l.msg)));
        // The failed sync leaves no rows behind, so the next start tries again.
        assertTrue(AreaInfoDaoUtil.getInstance().queryAll().isEmpty());
    }
}
