/*
 * Lets the user measure an area on an AMap map. Each map tap adds a marker and a vertex, and the
 * polygon through all vertices is redrawn with its perimeter and area shown below. latLngs,
 * markerList and polygon hold the measuring state: onMapClick grows them, and the clear dialog
 * empties them and resets the readouts. onCreate sets up the map and the location layer, and the
 * activity forwards its lifecycle calls to the MapView. The first usable location fix centres the
 * camera once; the buttons then zoom, recentre, switch between normal and satellite map, or clear.
 */
package com.sl.sxtvista.activity;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.qiuhua.jiejin.R;
import com.sl.guang.config.AppConfig;
import com.sl.sxtnet.util.PublicUtil;
import com.sl.sxtnet.util.SharePreferenceUtils;
import com.sl.sxtvista.dialog.TipDialog;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityPlanimeteringBinding;
import com.sl.sxtvista.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PlanimeteringActivity extends BaseActivity<ActivityPlanimeteringBinding> implements AMap.OnMapClickListener {


    /**
     * Fetched once in initMap; most methods use it without a null check, so initMap must run
     * before them.
     */
    private AMap aMap = null;

    /**
     * Last drawn polygon, removed before each redraw so only one outline is on the map.
     */
    private Polygon polygon;

    /**
     * Vertices in tap order; the polygon, the perimeter and the area are all computed from this
     * list.
     */
    private List<LatLng> latLngs = new ArrayList<>();

    /**
     * One marker per tap, kept so the clear dialog can destroy them.
     */
    private List<Marker> markerList = new ArrayList<>();

    /**
     * Wires the toolbar and map buttons; whether the plate license label shows, and its text, come
     * from AppConfig.
     */
    @Override
    protected void initView() {

        viewBinding.leftImage.setOnClickListener(this::onBackClick);
        viewBinding.tvPlateLicense.setVisibility(AppConfig.isPlateLicenseVisible() ? View.VISIBLE : View.GONE);
        viewBinding.tvPlateLicense.setText(AppConfig.getPlateLicenseText());

        viewBinding.moveToMyLocation.setOnClickListener(this::moveToMyLocation);
        viewBinding.ivMapTypeChange.setOnClickListener(this::toggleMapType);
        viewBinding.zoomInButton.setOnClickListener(this::zoomIn);
        viewBinding.zoomOutButton.setOnClickListener(this::zoomOut);
        viewBinding.clearButton.setOnClickListener(this::showClearDialog);
    }

    /**
     * 后退
     *
     * @param view
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_planimetering;
    }

    /**
     * initMap must come first, because it calls the MapView's onCreate and fetches aMap, which
     * initLocation dereferences.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMap(savedInstanceState);
        initLocation();
        initHint();
    }

    private void initMap(Bundle savedInstanceState) {
        viewBinding.mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = viewBinding.mapView.getMap();
        }
    }

    /**
     * Turns on the location layer with a custom icon, a 5000 ms interval and location type 4, and
     * disables the built-in zoom and scale controls. It registers this activity for map taps and
     * mAMapLocationListener for location fixes.
     */
    private void initLocation() {


        aMap.setMyLocationEnabled(true);
        final UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setLogoPosition(2);
        hideLogo();

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        BitmapDescriptor locationDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.amap_location_icon);
        myLocationStyle.myLocationIcon(locationDescriptor);
        myLocationStyle.interval(5000L);
        myLocationStyle.myLocationType(4);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMapClickListener(this);
        aMap.setOnMyLocationChangeListener(mAMapLocationListener);


    }

    AMap.OnMyLocationChangeListener mAMapLocationListener = location -> moveCameraToLocation(location);

    /**
     * Centres the camera on the first usable fix only. While the style type is still 4 and the fix
     * has non-zero latitude and longitude, it swaps in a style of type 5 and moves to zoom 15.
     * Later fixes see type 5 and leave the camera alone, and a fix with a zero coordinate is
     * treated as not yet located.
     */
    private void moveCameraToLocation(Location location) {

        if (location != null) {
            if ((viewBinding.mapView.getMap().getMyLocationStyle().getMyLocationType() == 4)
                    && location.getLongitude() != 0 && location.getLatitude() != 0) {
                MyLocationStyle myLocationStyle = new MyLocationStyle();
                myLocationStyle.myLocationType(5);
                viewBinding.mapView.getMap().setMyLocationStyle(myLocationStyle);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15f));
            }
        }
    }

    /**
     * The MapView needs the activity's lifecycle events forwarded to it; these four overrides pass
     * on pause, resume, state saving and destroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        viewBinding.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewBinding.mapView.onDestroy();
    }

    /**
     * Recentres at zoom 15 on the map's last known location; a null location or a zero coordinate
     * counts as no fix and only shows a toast.
     */
    private void moveToMyLocation(View view) {
        if (aMap != null && aMap.getMyLocation() != null && aMap.getMyLocation().getLatitude() != 0 && aMap.getMyLocation().getLongitude() != 0) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng
                    (aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()), 15));
        } else {
            ToastUtil.show("还未获取到定位");
        }
    }

    /**
     * Any type other than normal switches to normal, so repeated taps alternate between normal and
     * satellite.
     */
    private void toggleMapType(View view) {

        aMap.setMapType(aMap.getMapType() == AMap.MAP_TYPE_NORMAL ? AMap.MAP_TYPE_SATELLITE : AMap.MAP_TYPE_NORMAL);

    }

    private void zoomIn(View view) {
        aMap.moveCamera(CameraUpdateFactory.zoomIn());
    }

    private void zoomOut(View view) {
        aMap.moveCamera(CameraUpdateFactory.zoomOut());
    }

    /**
     * Shows the usage tip on every opening until the user confirms it, because the preference flag
     * is set to false only in onConfirm.
     */
    private void initHint() {
        boolean isFirst = (Boolean) SharePreferenceUtils.get("IS_FIRST_PLANIMETERING", true);
        if (isFirst) {
            TipDialog.Builder builder = new TipDialog.Builder(context, "使用说明", "点击地图上至少三个点形成面积，可连接多点", "我知道了");
            builder.setConfirmListener(new TipDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    SharePreferenceUtils.put("IS_FIRST_PLANIMETERING", false);


                }
            });
            builder.show(false);
        }

    }

    /**
     * Taps can only add vertices; single points are never removed, so the shape grows until the
     * clear dialog resets everything.
     */
    @Override
    public void onMapClick(LatLng latLng) {

        drawMarker(latLng);
        // The previous polygon is removed, then the new point is added and every vertex is drawn again.
        if (polygon != null) {
            polygon.remove();
        }
        latLngs.add(latLng);
        drawArea();
    }


    /**
     * 绘制点
     *
     * @param latLng
     */
    private void drawMarker(LatLng latLng) {
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.planimetering_dot_icon));
        options.position(latLng);
        options.setInfoWindowOffset(0, 20);
        // The returned marker is stored so showClearDialog can destroy it later.
        Marker marker = aMap.addMarker(options);
        markerList.add(marker);
    }

    /**
     * 绘制区域
     */
    private void drawArea() {
        // Builds a new polygon from the whole vertex list each time instead of editing the old
        // one, which onMapClick has already removed.
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(latLngs);
        polygonOptions.strokeWidth(4).strokeColor(Color.argb(255, 3, 169, 244)).fillColor(Color.argb(35, 3, 169, 244));
        polygon = aMap.addPolygon(polygonOptions);

        // The perimeter is shown twice, in metres and divided by 1000 for kilometres, each passed
        // to PublicUtil.round with one digit.
        double perimeter = getPerimeterMeter();
        float planeArea = AMapUtils.calculateArea(latLngs);

        viewBinding.tvPlaninetrDistance.setText(PublicUtil.round(perimeter, 1) + "m    " + PublicUtil.round(perimeter / 1000, 1) + "km");

        // Areas above 1,000,000 m² switch to km². 2,500,000 m² gives 2.5, which is greater than 1,
        // so it is shown in km². Exactly 1,000,000 m² gives 1, which is not greater than 1, so it
        // stays in m².
        String area = planeArea / 1000000 > 1 ? PublicUtil.round(planeArea / 1000000.0, 2) + "km²" : PublicUtil.round(planeArea, 2) + "m²";
        // The 亩 figure is the area times 0.0015, so 10,000 m² shows as 15 亩.
        viewBinding.tvPlaninetrArea.setText(area + "  " + PublicUtil.round(planeArea * 0.0015, 2) + "亩");
    }

    /**
     * 清空数据
     * @param view
     */
    private void showClearDialog(View view) {
        TipDialog.Builder builder = new TipDialog.Builder(context, "提示", "是否清空当前面积测量数据？", "是");
        builder.setNegativeText("否");
        builder.setConfirmListener(new TipDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();

                // Clearing runs only on confirm. It removes the polygon, replaces the vertex list,
                // writes zero text into both readouts and destroys every stored marker.
                if (polygon != null)
                    polygon.remove();
                latLngs.clear();
                latLngs = new ArrayList<>();
                viewBinding.tvPlaninetrDistance.setText("0.0m      0.0km");
                viewBinding.tvPlaninetrArea.setText("0.00m²  0.00亩");
                for (Marker marker : markerList) {
                    marker.destroy();
                }
                markerList.clear();
            }
        });

        builder.show(true);
    }

    //计算各点依次连线的总长度
    private double getPerimeterMeter() {
        // Adds the segments in tap order and, from three points on, the closing edge back to the
        // first point. For points A, B, C the result is AB + BC + CA. With zero or one point it
        // returns 0.
        if (latLngs.size() <= 1) return 0;
        double allDistance = 0;
        // latLngLocal trails one point behind i, so each pass adds the distance from the previous
        // vertex. After the loop it holds the last vertex, which is used for the closing edge.
        LatLng latLngLocal = null;
        for (int i = 0; i < latLngs.size(); i++) {
            if (latLngLocal == null) {
                latLngLocal = latLngs.get(i);
            } else {
                allDistance += AMapUtils.calculateLineDistance(latLngLocal, latLngs.get(i));
                latLngLocal = latLngs.get(i);
            }
        }
        // With exactly two points the closing edge is skipped, since it would repeat the single
        // segment.
        if (latLngs.size() > 2) {
            allDistance += AMapUtils.calculateLineDistance(latLngLocal, latLngs.get(0));
        }
        return allDistance;
    }

    /**
     * 隐藏高德地图的logo
     */
    private void hideLogo() {
        // Sets a 25 dp left margin and a -20 dp bottom margin on the logo, converted to pixels by
        // PublicUtil.dip2Px.
        aMap.getUiSettings().setLogoLeftMargin(PublicUtil.dip2Px(context, 25));
        aMap.getUiSettings().setLogoBottomMargin(PublicUtil.dip2Px(context, -20));
    }
}
