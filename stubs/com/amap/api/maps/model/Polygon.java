// Stand-in for the AMap 3D SDK's polygon on the map.
package com.amap.api.maps.model;

import java.util.List;

public class Polygon {
    private final List<Polygon> map;
    public final List<LatLng> points;

    public Polygon(List<Polygon> map, List<LatLng> points) {
        this.map = map;
        this.points = points;
    }

    public void remove() {
        map.remove(this);
    }
}
