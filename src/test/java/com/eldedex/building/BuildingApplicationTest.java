package com.eldedex.building;

import com.eldedex.building.model.dao.AreaInfoDaoUtil;
import com.eldedex.building.wxapi.WxShareManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class BuildingApplicationTest extends AppTestCase {

    @Test
    public void onCreateSetsUpTheWholeApp() {
        BuildingApplication app = (BuildingApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BuildingApplication.getInstance());
        assertSame(app, BuildingApplication.getAppContext());
        assertNotNull(BuildingApplication.getRefWatcher(app));
        assertNotNull(WxShareManager.getApi());
        // the area database is open, with an empty AREA_INFO table
        assertTrue(AreaInfoDaoUtil.getInstance().queryAll().isEmpty());
    }
}
