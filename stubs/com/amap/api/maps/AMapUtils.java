// Stand-in for the AMap 3D SDK's geodesy helpers: distance and area on the earth's sphere.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class AMapUtils {
    private static final double RADIUS = 6371008.8;

    // Great-circle distance in metres (haversine).
    public static float calculateLineDistance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return (float) (2 * RADIUS * Math.asin(Math.sqrt(h)));
    }

    // Area in m² of the closed polygon: the sum of each edge's signed spherical excess against the equator.
    public static float calculateArea(List<LatLng> points) {
        double excess = 0;
        for (int i = 0; i < points.size(); i++) {
            LatLng p = points.get(i), q = points.get((i + 1) % points.size());
            double t1 = Math.tan(Math.toRadians(p.latitude) / 2), t2 = Math.tan(Math.toRadians(q.latitude) / 2);
            excess += 2 * Math.atan2(Math.tan(Math.toRadians(q.longitude - p.longitude) / 2) * (t1 + t2), 1 + t1 * t2);
        }
        return (float) Math.abs(excess * RADIUS * RADIUS);
    }
}
