// Stand-in for the Baidu Map SDK's OverlayOptions: written from this app's callers.
package com.baidu.mapapi.map;

/** Describes an overlay; BaiduMap.addOverlay makes the overlay from it. */
public abstract class OverlayOptions {

    abstract Overlay getOverlay();
}
