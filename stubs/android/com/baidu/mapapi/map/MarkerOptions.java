// Stand-in for the Baidu Map SDK's MarkerOptions: written from this app's callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** The stand-in map draws neither the animation nor the icon. */
    public MarkerOptions animateType(MarkerAnimateType type) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    @Override
    Overlay getOverlay() {
        // No icon needed, unlike the SDK.
        return new Marker(position);
    }

    public enum MarkerAnimateType {
        jump
    }
}
