// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory: written from this app's callers.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** The image is not loaded: the stand-in map draws no markers. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
