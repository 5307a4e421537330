/*
 * Stand-in for the Baidu map SDK (a map renderer): a marker (an icon at a point, rotated by degrees).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private volatile LatLng position;
    private volatile float rotate;
    private final BitmapDescriptor icon;
    private final boolean flat;

    Marker(LatLng position, float rotate, BitmapDescriptor icon, boolean flat) {
        this.position = position;
        this.rotate = rotate;
        this.icon = icon;
        this.flat = flat;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public float getRotate() {
        return rotate;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
