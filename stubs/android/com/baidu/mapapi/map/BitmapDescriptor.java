// Stand-in for the Baidu Map SDK's BitmapDescriptor: plain; the stand-in map loads no bitmap.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }

    /** No bitmap was loaded, so there is nothing to free. */
    public void recycle() {
    }
}
