// Stand-in for the Baidu Map SDK's SDKInitializer: plain; there is no map engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /**
     * Does nothing; the Baidu SDK loads and starts its map engine here.
     */
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
