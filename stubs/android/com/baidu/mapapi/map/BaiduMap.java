// Stand-in for the Baidu Map SDK's BaiduMap: keeps the overlays and map status it is given, renders nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus mapStatus;

    BaiduMap() {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.getOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** Moves to the new status at once; nothing is animated. */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.mapStatus;
    }

    /**
     * Null until animateMapStatus; the SDK always reports one.
     */
    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
