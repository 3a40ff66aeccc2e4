// Stand-in for the Baidu panorama SDK's lookup (a Baidu service): the nearest street panorama of
// panos.json within 50 m of the point, else none.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.mapapi.model.LatLng;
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
        JsonObject[] panos = new Gson().fromJson(new InputStreamReader(
                PanoramaRequest.class.getResourceAsStream("panos.json"), StandardCharsets.UTF_8), JsonObject[].class);
        String pid = null;
        double best = RADIUS;
        for (JsonObject pano : panos) {
            double distance = DistanceUtil.getDistance(new LatLng(lat, lon),
                    new LatLng(pano.get("lat").getAsDouble(), pano.get("lng").getAsDouble()));
            if (distance <= best) {
                best = distance;
                pid = pano.get("pid").getAsString();
            }
        }
        return new BaiduPanoData(pid);
    }
}
