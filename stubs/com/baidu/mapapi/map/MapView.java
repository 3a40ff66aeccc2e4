// Stand-in for the Baidu map SDK's map view (a native renderer, not served): a plain ViewGroup that
// draws its markers on a flat background through a Web Mercator projection of the map status, and
// turns a tap into a click on the nearest marker.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private static final float TAP_RADIUS_DP = 24;
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0xFF2F80ED);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This map draws no zoom controls.
     */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    private PointF toScreen(LatLng point) {
        // The world's width in pixels: at level 18 a pixel is about a metre at the equator.
        double size = 40075016.686 * Math.pow(2, map.status.zoom - 18);
        return new PointF((float) (getWidth() / 2.0 + (x(point) - x(map.status.target)) * size),
                (float) (getHeight() / 2.0 + (y(point) - y(map.status.target)) * size));
    }

    private static double x(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    private static double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.mapType == BaiduMap.MAP_TYPE_SATELLITE ? 0xFF34493A : 0xFFF3F1EC);
        for (Overlay overlay : map.overlays) {
            Marker marker = (Marker) overlay;
            Bitmap bitmap = marker.icon == null ? null : marker.icon.getBitmap(getResources());
            if (bitmap != null) {
                PointF point = toScreen(marker.position);
                canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight(), null);
            }
        }
        if (map.myLocationEnabled && map.locationData != null) {
            PointF point = toScreen(new LatLng(map.locationData.latitude, map.locationData.longitude));
            canvas.drawCircle(point.x, point.y, 8 * getResources().getDisplayMetrics().density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Marker nearest = null;
            double best = TAP_RADIUS_DP * getResources().getDisplayMetrics().density;
            for (Overlay overlay : map.overlays) {
                PointF point = toScreen(((Marker) overlay).position);
                double distance = Math.hypot(point.x - event.getX(), point.y - event.getY());
                if (distance <= best) {
                    best = distance;
                    nearest = (Marker) overlay;
                }
            }
            if (nearest != null) {
                map.clickMarker(nearest);
            }
        }
        return true;
    }
}
