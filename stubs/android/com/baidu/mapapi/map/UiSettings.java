// Stand-in for the Baidu Map SDK's UiSettings: plain; the stand-in map takes no gestures anyway.
package com.baidu.mapapi.map;

public class UiSettings {

    UiSettings() {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
