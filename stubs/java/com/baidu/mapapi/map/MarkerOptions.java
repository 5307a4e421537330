/*
 * Stand-in for the Baidu map SDK (a map renderer): the description of a marker.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private float rotate;
    private BitmapDescriptor icon;
    private boolean flat;
    private float anchorX = 0.5f, anchorY = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    /**
     * The anchor is kept but not passed to the Marker, unlike Baidu's SDK, where it sets which
     * point of the icon sits on the position.
     */
    @Override
    Overlay create() {
        return new Marker(position, rotate, icon, flat);
    }
}
