// Stand-in for the Baidu Map SDK's MapStatusUpdate: written from this app's callers.
package com.baidu.mapapi.map;

/** A change of map status, made by MapStatusUpdateFactory. */
public final class MapStatusUpdate {

    final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }
}
