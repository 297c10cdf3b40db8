package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;
import com.eldedex.building.model.dao.AreaInfoDaoUtil;
import com.eldedex.building.ui.fragment.CategoryFragment;
import com.eldedex.building.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {
    private static Fragment shown(MainActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void startsOnHomeAndSwitchesTabsByShowingAndHiding() throws Exception {
        server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity, HomeFragment.class) != null);
        await(() -> !new AreaInfoDaoUtil(activity).queryAll().isEmpty());   // the area table is filled on start

        activity.findViewById(R.id.tab_category).performClick();
        shadowOf(activity.getMainLooper()).idle();
        CategoryFragment category = (CategoryFragment) shown(activity, CategoryFragment.class);
        assertEquals(0, category.getArguments().getInt("position"));
        activity.findViewById(R.id.tab_home).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(category.isHidden() && !shown(activity, HomeFragment.class).isHidden());

        Bundle link = new Bundle();
        link.putInt("position", 5);
        link.putString("id", "nc-11");
        activity.showCategory(link);
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(category.isHidden());
        assertEquals(5, category.getArguments().getInt("position"));
        assertEquals("nc-11", category.getArguments().getString("id"));

        // a guest who taps 我的 is sent to login
        activity.findViewById(R.id.tab_me).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginOneActivity.class.getName(), next.getComponent().getClassName());
    }
}
