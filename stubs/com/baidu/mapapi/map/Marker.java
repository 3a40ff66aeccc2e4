// Stand-in for the Baidu map SDK's marker: a titled image at a position, with extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    final LatLng position;
    final String title;
    final Bundle extraInfo;
    final BitmapDescriptor icon;

    Marker(LatLng position, String title, Bundle extraInfo, BitmapDescriptor icon) {
        this.position = position;
        this.title = title;
        this.extraInfo = extraInfo;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }
}
