/*
 * Stand-in for the Baidu map SDK (a map renderer): an icon for a marker, by drawable resource.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
