// Stand-in for the AMap 3D SDK's my-location style.
package com.amap.api.maps.model;

public class MyLocationStyle {
    BitmapDescriptor icon;
    public long interval = 1000;
    /**
     * Starts at 0, unlike AMap's default, the device-rotating continuous type.
     */
    private int type;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }
}
