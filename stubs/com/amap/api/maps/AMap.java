// Stand-in for the AMap 3D SDK's map controller: keeps the map state; a tap becomes a map click through a linear projection.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    // What a renderer would draw
    public CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public final List<Polygon> polygons = new ArrayList<>();

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    boolean resumed;
    private Location myLocation;
    private View infoWindow;
    private Marker infoWindowMarker;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener mapClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnCameraChangeListener cameraChangeListener;
    private final LocationListener locationListener = location -> {
        myLocation = location;
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        float zoom = update.target != null ? update.zoom : camera.zoom + update.zoom;
        camera = new CameraPosition(update.target != null ? update.target : camera.target,
                Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
        placeInfoWindow();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocating();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    // Fixes come from the GPS provider while my-location is on and the view is resumed.
    void updateLocating() {
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(locationListener);
        if (myLocationEnabled && resumed) {
            try {
                // AMap's my-location layer gets its fixes from its own location service; this stub
                // asks Android's location manager for GPS fixes only, every interval of the style,
                // and a missing permission quietly gives no fix and no error.
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, myLocationStyle.interval, 0, locationListener, Looper.getMainLooper());
            } catch (SecurityException e) {
                // no location permission: no fix
            }
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options.points);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(polygons, options.points);
        polygons.add(polygon);
        return polygon;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    // One info window at a time, built by the adapter, sitting above its marker (public for Marker).
    public void showInfoWindow(Marker marker) {
        hideInfoWindow(null);
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        // With no adapter, or when both adapter methods give null, no window is shown here,
        // whereas AMap then shows its default window with the marker's title and snippet.
        if (window == null && infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window != null) {
            infoWindow = window;
            infoWindowMarker = marker;
            window.measure(0, 0);
            view.addView(window, new FrameLayout.LayoutParams(window.getMeasuredWidth(), window.getMeasuredHeight()));
            placeInfoWindow();
        }
    }

    public void hideInfoWindow(Marker marker) {
        if (infoWindow != null && (marker == null || marker == infoWindowMarker)) {
            view.removeView(infoWindow);
            infoWindow = null;
            infoWindowMarker = null;
        }
    }

    private void placeInfoWindow() {
        if (infoWindow == null) {
            return;
        }
        double scale = degreesPerPixel();
        LatLng position = infoWindowMarker.getPosition();
        int w = infoWindow.getMeasuredWidth(), h = infoWindow.getMeasuredHeight();
        int x = (int) (view.getWidth() / 2f + (position.longitude - camera.target.longitude) / scale) - w / 2 + infoWindowMarker.offsetX;
        int y = (int) (view.getHeight() / 2f - (position.latitude - camera.target.latitude) / scale / Math.cos(Math.toRadians(camera.target.latitude))) - h - infoWindowMarker.offsetY;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) infoWindow.getLayoutParams();
        params.leftMargin = x;
        params.topMargin = y;
        infoWindow.layout(x, y, x + w, y + h);
    }

    // A tap on the info window clicks it and, as any tap, the map under it.
    void tap(float x, float y) {
        if (infoWindow != null && infoWindowClickListener != null && x >= infoWindow.getLeft() && x < infoWindow.getRight()
                && y >= infoWindow.getTop() && y < infoWindow.getBottom()) {
            infoWindowClickListener.onInfoWindowClick(infoWindowMarker);
        }
        // Markers are never hit-tested, so a tap on one still counts as a map click, whereas AMap
        // treats it as a marker click and does not call the map-click listener.
        if (mapClickListener != null) {
            double scale = degreesPerPixel();
            mapClickListener.onMapClick(new LatLng(
                    camera.target.latitude - (y - view.getHeight() / 2f) * scale * Math.cos(Math.toRadians(camera.target.latitude)),
                    camera.target.longitude + (x - view.getWidth() / 2f) * scale));
        }
    }

    // Web-map scale: the world is 256 px wide at zoom 0; latitude is shrunk so a pixel spans equal metres both ways.
    private double degreesPerPixel() {
        // Positions here are linear in degrees around the camera target rather than the Web
        // Mercator projection AMap uses, so away from the centre, above all at low zoom, they
        // differ from where AMap would place them.
        return 360 / (256 * Math.pow(2, camera.zoom));
    }
}
