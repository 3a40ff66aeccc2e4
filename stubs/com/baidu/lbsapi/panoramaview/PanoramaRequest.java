// Stand-in for the Baidu panorama SDK's lookup (a Baidu service): the nearest street panorama of
// panos.json within 50 m of the point, else none.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class PanoramaRequest {
    private static final double RADIUS = 50;
    private static final PanoramaRequest INSTANCE = new PanoramaRequest();

    public static PanoramaRequest getInstance(Context context) {
        return INSTANCE;
    }

    public BaiduPanoData getPanoramaInfoByLatLon(double lon, double lat) {
        JsonObject pano = nearest(new LatLng(lat, lon), false);
        return new BaiduPanoData(pano == null ? null : pano.get("pid").getAsString());
    }

    /**
     * The panoramas of panos.json: pid, name, lat, lng.
     */
    public static JsonObject[] panos() {
        return new Gson().fromJson(new InputStreamReader(
                PanoramaRequest.class.getResourceAsStream("panos.json"), StandardCharsets.UTF_8), JsonObject[].class);
    }

    /**
     * The nearest panorama within 50 m of the point, or null; with bd09 the point is in BD-09 and
     * each panorama is compared converted to it.
     */
    public static JsonObject nearest(LatLng point, boolean bd09) {
        JsonObject found = null;
        double best = RADIUS;
        for (JsonObject pano : panos()) {
            LatLng at = new LatLng(pano.get("lat").getAsDouble(), pano.get("lng").getAsDouble());
            if (bd09) {
                at = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON).coord(at).convert();
            }
            double distance = DistanceUtil.getDistance(point, at);
            if (distance <= best) {
                best = distance;
                found = pano;
            }
        }
        return found;
    }
}
