/*
 * Opens the map screen with a location extra and checks the marker and camera that result. The
 * overlay list is read from the map object by reflection. A two-part value places one marker and
 * centres the map at zoom 18. A three-part value leaves the overlays empty and the map status
 * null.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;

import com.baidu.mapapi.map.Marker;
import com.eldedex.building.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MapActivityTest extends AppTestCase {

    /** J36: "longitude,latitude" puts the marker there at zoom 18; a value that is not two parts shows none. */
    @Test
    public void marksTheLocationOfTwoParts() {
        MapActivity map = open("112.55,37.87");
        assertEquals("我的位置", map.titleView.getText().toString());
        Marker marker = (Marker) overlays(map).get(0);
        assertEquals(37.87, marker.getPosition().latitude, 0);
        assertEquals(112.55, marker.getPosition().longitude, 0);
        assertEquals(37.87, map.baiduMap.getMapStatus().target.latitude, 0);
        assertEquals(18, map.baiduMap.getMapStatus().zoom, 0);

        // Three comma parts is not two, so no marker is added and the camera is never moved.
        MapActivity none = open("112.55,37.87,0");
        assertTrue(overlays(none).isEmpty());
        assertNull(none.baiduMap.getMapStatus());
    }

    private static MapActivity open(String location) {
        return Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("location", location)).setup().get();
    }

    /**
     * Reads the map object's private overlays field by name, so the string must match that field
     * exactly.
     */
    private static List<?> overlays(MapActivity map) {
        return ReflectionHelpers.getField(map.baiduMap, "overlays");
    }
}
