// Stand-in for the AMap 3D SDK's UI settings: the stand-in draws no controls or logo, it only keeps them.
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControlsEnabled = true, scaleControlsEnabled;
    int logoPosition, logoLeftMargin, logoBottomMargin;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }

    public void setLogoLeftMargin(int margin) {
        logoLeftMargin = margin;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }
}
