package com.eldedex.building.presenter;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.model.dao.AreaInfo;
import com.eldedex.building.model.dao.AreaInfoDaoUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AreaSyncPresenterTest extends AppTestCase {

    private static List<String> names(List<AreaInfo> areas) {
        List<String> names = new ArrayList<>();
        for (AreaInfo area : areas) {
            names.add(area.getName());
        }
        return names;
    }

    @Test
    public void syncFillsTheAreaTableFromTheServersTree() throws Exception {
        server();
        final AreaSyncPresenter presenter = new AreaSyncPresenter();
        assertTrue(presenter.isAreaEmpty());
        presenter.syncArea();
        await(() -> !presenter.isAreaEmpty());

        AreaInfoDaoUtil dao = AreaInfoDaoUtil.getInstance();
        List<AreaInfo> provinces = dao.getProvinceList();
        assertEquals(3, provinces.size());
        assertEquals("山西省", provinces.get(0).getName());
        List<AreaInfo> cities = dao.getCityList("14");
        assertEquals(names(cities).toString(), 2, cities.size());
        assertTrue(names(cities).contains("太原市"));
        assertFalse(cities.get(names(cities).indexOf("大同市")).getIsOpen());
        assertTrue(names(dao.getAreaList("1401")).contains("迎泽区"));
    }
}
