// Stand-in for the AMap 3D SDK's marker on the map; it keeps the very LatLng it was given.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private final LatLng position;
    public BitmapDescriptor icon;
    public final int offsetX, offsetY;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        offsetX = options.offsetX;
        offsetY = options.offsetY;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void destroy() {
        map.hideInfoWindow(this);
        map.markers.remove(this);
    }
}
