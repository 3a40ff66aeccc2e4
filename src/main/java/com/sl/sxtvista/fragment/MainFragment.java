/*
 * Shows a satellite map with fixed scenic markers and the user's position, sends tool buttons to
 * other screens, and limits deep zoom to users who have paid. initView sets up the map and either
 * starts location updates at once or asks for GPS and permission. Tool buttons go through
 * getLocation, which stores the caller's callback in permissionCallback, may pass through the
 * location settings screen (picked up again in onActivityResult), and then requests permission. On
 * grant, startLocating creates a single LocationClient whose fixes go to handleLocation, which
 * writes the shared Application.myLocation and CacheConfig values. startLocating also attaches the
 * zoom listener that pulls users back and opens the pay dialog.
 */
package com.sl.sxtvista.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;

import com.baidu.lbsapi.BMapManager;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.qiuhua.jiejin.R;
import com.sl.guang.config.AppConfig;
import com.sl.sxtnet.CacheUtils;
import com.sl.sxtnet.constants.FeatureEnum;
import com.sl.sxtnet.util.PublicUtil;
import com.sl.sxtvista.activity.JiejingActivity;
import com.sl.sxtvista.activity.MeActivity;
import com.sl.sxtvista.activity.PlanimeteringActivity;
import com.sl.sxtvista.activity.RouteActivity;
import com.sl.sxtvista.activity.SearchAddressActivity;
import com.sl.sxtvista.activity.VistaAllActivity;
import com.sl.sxtvista.activity.WebViewBaiduActivity;
import com.sl.sxtvista.activity.WebViewVrActivity;
import com.lz.lzsj.dialog.GoumaiDialog;
import com.sl.sxtvista.dialog.TipDialog;
import com.sl.sxtvista.base.Application;
import com.sl.sxtvista.base.BaseFragment;
import com.sl.sxtvista.bean.CacheConfig;
import com.sl.sxtvista.bean.PoiBean;
import com.sl.sxtvista.databinding.FragmentMainBinding;
import com.sl.sxtvista.util.PermissionUtil;

public class MainFragment extends BaseFragment<FragmentMainBinding> implements View.OnClickListener {

    private BaiduMap baiduMap;
    private LocationClient locationClient;
    /**
     * True until the first valid fix has moved the camera; later fixes only update the location
     * dot, so the user's panning is not overridden every minute.
     */
    private boolean firstLocate = true;
    /**
     * Created lazily by showPayDialog and reused, so at most one pay dialog exists per fragment;
     * onDestroyView dismisses it if it is still showing.
     */
    private GoumaiDialog payDialog;
    /**
     * Set by getLocation before any prompt, so onActivityResult can continue the same action after
     * the user comes back from the GPS settings screen.
     */
    private PermissionUtil.PermissionCallback permissionCallback;

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.ivZoomIn.setOnClickListener(this);
        binding.ivZoomOut.setOnClickListener(this);
        binding.ivMapType.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);
        binding.ivRanging.setOnClickListener(this);
        binding.ivArea.setOnClickListener(this);
        binding.setting.setOnClickListener(this);
        binding.vista.setOnClickListener(this);
        binding.vr.setOnClickListener(this);
        binding.ivFullScreen.setOnClickListener(this);
        binding.btnLocation.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The tip banner's visibility and text come from AppConfig, so they can change without
        // touching this layout.
        binding.tvTip.setVisibility(AppConfig.isTipVisible() ? View.VISIBLE : View.GONE);
        binding.tvTip.setText(AppConfig.getTipText());
        baiduMap = binding.mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setIndoorEnable(false);
        // Runs before markers and the camera move, so the map's built-in zoom UI is hidden before
        // any user interaction; the custom ivZoomIn/ivZoomOut buttons replace it.
        hideZoomControls();
        // Any exception from SDK init is printed and swallowed, so marker and camera setup below
        // still run if it fails.
        initBaiduSdk();
        baiduMap.setOnMarkerClickListener(marker -> onMarkerClick(marker));
        // Markers are added before any location is known, so they are visible even when location
        // is never granted.
        addScenicMarkers();
        // Starts at a wide fixed view (zoom 5.8); the first valid fix later animates to the user
        // at zoom 14.
        moveToChina();
        // For this one channel value, no prompt is ever shown from here: locating starts only if
        // permission was already granted elsewhere.
        if (PublicUtil.metadata(activity, "UMENG_CHANNEL").equals("huawei")) { // 华为应用市场
            if (PermissionUtil.hasPermissions(activity, PermissionUtil.LOCATION_PERMISSIONS)) {
                startLocating();
            }
        } else  if (SPUtils.getInstance().getBoolean("IS_FIRST_IN_MAIN", true)) {
            SPUtils.getInstance().put("IS_FIRST_IN_MAIN", false);
            getLocation(new PermissionUtil.GpsCheckCallback());
        }
        else {
            if (PermissionUtil.hasPermissions(activity, PermissionUtil.LOCATION_PERMISSIONS)) {
                startLocating();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2002 is the one getLocation uses to open the location settings screen; if
        // GPS is still off on return, nothing happens and the stored callback is dropped.
        if (requestCode == 2002) {
            // 经过设置后回到这个地方
            // 判断GPS模块是否已打开
            if (isGpsEnabled(activity)) {
                requestLocationPermission(permissionCallback);
            }
        }else if (requestCode == PermissionUtil.REQUEST_CODE_SETTINGS) {
            if (PermissionUtil.hasPermissions(activity, PermissionUtil.LOCATION_PERMISSIONS)) {
                startLocating();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivZoomIn:
                this.zoomIn();
                break;
            case R.id.ivZoomOut:
                this.zoomOut();
                break;
            case R.id.ivArea:
                getLocation(new PermissionUtil.GpsCheckCallback(){
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        startActivity(new Intent(activity, PlanimeteringActivity.class));
                    }
                });
                break;
            case R.id.ivRanging:
                getLocation(new PermissionUtil.GpsCheckCallback(){
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        startActivity(new Intent(activity, RouteActivity.class));
                    }
                });
                break;
            case R.id.ivMapType:
                // Subtracts one from the current type constant and falls back to satellite when
                // the result is not positive, so repeated taps move through the types below the
                // current one and then wrap back to satellite.
                int type = baiduMap.getMapType() - 1;
                setMapType(type > 0 ? type : BaiduMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.vr:
                JiejingActivity.startActivity(activity, 2);
                break;
            case R.id.setting:
                startActivity(new Intent(activity, MeActivity.class));
                break;
            case R.id.vista:
                startActivity(new Intent(activity, VistaAllActivity.class));
                break;
            case R.id.ivFullScreen:
                // Each of the five views is flipped on its own, so they stay in step only because
                // they all start visible; making one of them start hidden would make the toggle go
                // out of sync.
                binding.ivArea.setVisibility(binding.ivArea.getVisibility() == View.VISIBLE ?  View.GONE : View.VISIBLE);
                binding.ivRanging.setVisibility(binding.ivRanging.getVisibility() == View.VISIBLE ?  View.GONE : View.VISIBLE);
                binding.menuLayout.setVisibility(binding.menuLayout.getVisibility() == View.VISIBLE ?  View.GONE : View.VISIBLE);
                binding.toolLayout.setVisibility(binding.toolLayout.getVisibility() == View.VISIBLE ?  View.GONE : View.VISIBLE);
                binding.searchLayout.setVisibility(binding.searchLayout.getVisibility() == View.VISIBLE ?  View.GONE : View.VISIBLE);
                break;
            case R.id.searchLayout:
                getLocation(new PermissionUtil.GpsCheckCallback(){
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        startActivity(new Intent(activity, SearchAddressActivity.class));
                    }
                });
                break;
            case R.id.btn_location:
                getLocation(new PermissionUtil.GpsCheckCallback(){
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        moveToSavedLocation();
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Location updates stop before the MapView is destroyed, so handleLocation cannot push
        // data into a destroyed map; a new view builds a new client.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        // The location layer is turned off before mapView.onDestroy so the map gets no more
        // location drawing while it is torn down.
        baiduMap.setMyLocationEnabled(false);
        binding.mapView.onDestroy();
        // A dialog still showing when the view goes would keep a window tied to the activity, so
        // it is dismissed first.
        if(payDialog != null && payDialog.isShowing()){
            payDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The map view must be told about pause, resume and state saving by its host; these
        // overrides forward each callback to it.
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public int getLayoutResId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_main;
    }

    @Override
    public void onResume() {
        binding.mapView.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    /**
     * Called from initView, onActivityResult and every permission grant; the early return on an
     * existing client makes repeated calls start only one client and register only one listener.
     */
    public void startLocating() {
        if (locationClient != null) {
            return;
        }

        // The zoom-limit listener is attached only here, so the pay check on deep zoom is active
        // only once location updates have started.
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        // The application context is used so the client does not hold on to this fragment's
        // activity.
        locationClient = new LocationClient(activity.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        // Scan span is in milliseconds: 1000*60 = 60000, one location fix per minute after the
        // first.
        option.setScanSpan(1000*60);
        option.setIsNeedAltitude(true);
        option.setIsNeedAddress(true);
        option.setLocationNotify(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Logs the address of every fix; address data is available because
                // setIsNeedAddress(true) is set above.
                LogUtils.d("MainFragment",""+location.getAddress().address);
                handleLocation(location);
            }
        });
        locationClient.start();
    }


    /**
     * Of the four callbacks, only onMapStatusChangeFinish acts, so the zoom check runs once per
     * gesture or animation and not on every frame.
     */
    BaiduMap.OnMapStatusChangeListener mapStatusListener =     new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            // 当手势导致地图开始改变时调用此方法
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            // 当地图状态开始改变时调用此方法
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            // 当地图状态改变时调用此方法
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // 当地图状态改变完成后调用此方法
            LogUtils.d("map.zoom = " + mapStatus.zoom);
            // Past zoom 18, users who must pay and lack MAP_VR are pulled back to 15 and shown the
            // pay dialog.
            if (mapStatus.zoom > 18) {
                try {
                    // Example: a pinch that ends at zoom 19 for a user who must pay and cannot use
                    // MAP_VR animates back to 15 and opens the dialog. The return animation also
                    // finishes at 15, which is not above 18, so it does not trigger the check
                    // again.
                    if(CacheUtils.isNeedPay()  && !CacheUtils.canUse(FeatureEnum.MAP_VR)){
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(15f));
                        showPayDialog();
                    }
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }
            }
        }
    };



    /**
     * Receives every fix from the client started in startLocating. A valid fix updates the shared
     * location for other screens, draws the location dot, and centers the camera on the first fix
     * only.
     */
    private void handleLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        // A zero coordinate or Double.MIN_VALUE is treated as no fix: only the toast is shown, and
        // the stored location and camera stay unchanged.
        if (location.getLatitude() == 0 || location.getLongitude() == 0|| location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
            Toast.makeText(fragment.getContext(), "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
            return;
        }
        // Application.myLocation is shared state that moveToSavedLocation reads; CacheConfig keeps
        // the same city and coordinates.
        Application.myLocation.setLongitude(location.getLongitude());
        Application.myLocation.setLatitude(location.getLatitude());
        Application.myLocation.setName("我的位置");
        Application.myLocation.setCity(location.getCity());
        CacheConfig.setCity(location.getCity());
        CacheConfig.setLatitude(location.getLatitude());
        CacheConfig.setLongitude(location.getLongitude());

        // 定位成功
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(location.getLatitude(), location.getLongitude()));
        // The camera target is built on every fix but used only when firstLocate is still true.
        builder.zoom(14.0f);

        // 在地图上显示定位数据
        MyLocationData locationData = new MyLocationData.Builder()
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .accuracy(location.getRadius())
                .build();
        // Accuracy is the fix radius, so the SDK draws the uncertainty circle around the location
        // dot.
        baiduMap.setMyLocationData(locationData);

        if (firstLocate) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            firstLocate = false;
        }
    }

    private void showPayDialog() {
        if (payDialog == null) {
            payDialog = new GoumaiDialog(activity, 1);
        }
        // The isShowing guard keeps a second zoom-finish event from calling show again on a dialog
        // that is already open.
        if(payDialog.isShowing()){
            return;
        }
        payDialog.show();
    }

    /**
     * 设置地图类型
     *
     */
    public void setMapType(int mapType) {
        baiduMap.setMapType(mapType);
    }

    /**
     * 地图放大
     */
    public void zoomIn() {
        // Zooms only while below the maximum level, so taps at the limit start no animation;
        // zoomOut mirrors this against the minimum level.
        if (baiduMap.getMaxZoomLevel() > baiduMap.getMapStatus().zoom) {
            MapStatusUpdate update = MapStatusUpdateFactory.zoomIn();// 设置地图放大倍数每次大1
            baiduMap.animateMapStatus(update);
        }
    }

    /**
     * 地图缩小
     */
    public void zoomOut() {
        if (baiduMap.getMinZoomLevel() < baiduMap.getMapStatus().zoom) {
            MapStatusUpdate update = MapStatusUpdateFactory.zoomOut();
            baiduMap.animateMapStatus(update);
        }
    }

    /**
     * Used by tool buttons and by initView on first launch. The callback's onGranted runs only
     * after permission is granted and locating has started. If GPS is off and the user taps
     * cancel, the callback is never called.
     */
    private void getLocation(PermissionUtil.PermissionCallback callback) {
        permissionCallback = callback;
        // Below API 23 the GPS check is skipped and permission is requested straight away.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M   && (!isGpsEnabled(activity))) {
            TipDialog.Builder builder = new TipDialog.Builder(activity, "提示", "您的GPS未打开，某些功能不能使用，请打开GPS", "打开");
            builder.setNegativeText("取消");
            builder.setConfirmListener(new TipDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // 返回值到onActivityResult
                    startActivityForResult(intent, 2002);
                }

                @Override
                public void onCancel() {
                }
            });
            // Confirming opens the system location settings; the flow continues in
            // onActivityResult with request code 2002.
            builder.show(false);
        }else{
            requestLocationPermission(callback);
        }
    }

    /**
     * Centers the camera at zoom 14 on the last fix stored by handleLocation.
     */
    public void moveToSavedLocation() {
        // A latitude of 0 means no fix has been stored yet, because handleLocation never saves a
        // zero coordinate; in that case the tap does nothing.
        if(Application.myLocation == null || Application.myLocation.getLatitude()  == 0){
            return;
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(Application.myLocation.getLatitude(), Application.myLocation.getLongitude()));
        builder.zoom(14.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Fixed starting view: animates to set coordinates at zoom 5.8 before any location is known.
     */
    private void moveToChina() {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(34.845901, 114.271601));
        builder.zoom(5.8f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Each marker gets a title and a non-empty url, so taps on these markers always take the first
     * branch in onMarkerClick.
     */
    private void addScenicMarkers() {
        addMarker(39.924091, 116.403414,R.mipmap.maker1, "故宫", "https://j.map.baidu.com/ab/-u");
        addMarker(22.540727, 113.979841,R.mipmap.maker2, "世界之窗", "https://j.map.baidu.com/c4/ksLJ");
        addMarker(25.985778, 105.679142,R.mipmap.maker3, "黄果树大瀑布", "https://j.map.baidu.com/f3/DBc");
        addMarker(27.95521, 109.610519,R.mipmap.maker4, "凤凰古城", "https://j.map.baidu.com/01/_6ZJ");
        addMarker(31.4364, 120.102894,R.mipmap.maker5, "灵山大佛", "https://j.map.baidu.com/65/C9LJ");
        addMarker(39.366985, 109.817734,R.mipmap.maker6, "成吉思汗陵", "https://j.map.baidu.com/13/lzLJ");
        addMarker(31.245414, 121.506379,R.mipmap.maker7, "东方明珠", "https://j.map.baidu.com/31/XHSJ");
        addMarker(29.660247, 91.125042,R.mipmap.maker8, "布达拉宫", "https://j.map.baidu.com/3e/bqLJ");
        addMarker(43.835686, 87.668903,R.mipmap.maker9, "水磨沟风景区", "https://j.map.baidu.com/08/qqSJ");
        addMarker(26.866366, 100.147894,R.mipmap.maker10,"拉市海湿地公园", "https://j.map.baidu.com/90/IiLJ");
        addMarker(30.236839, 120.155358,R.mipmap.maker11,"雷峰塔", "https://j.map.baidu.com/6f/LHLJ");
    }

    /**
     * The url is kept in the marker's extra-info bundle under "url", the same key onMarkerClick
     * reads back.
     */
    private void addMarker(double latitude, double longitude, int imgId, String title, String url) {
        LatLng latLng = new LatLng(latitude, longitude);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(imgId);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        MarkerOptions markerOptions = new MarkerOptions().extraInfo(bundle).title(title).position(latLng).icon(bitmapDescriptor);
        baiduMap.addOverlay(markerOptions);
    }

    /**
     * Wraps the caller's callback so that startLocating always runs before the caller's onGranted.
     * Denial is passed through unchanged. The callback must be non-null.
     */
    private void requestLocationPermission(PermissionUtil.PermissionCallback callback) {
        PermissionUtil.requestPermission(this, PermissionUtil.REQUEST_CODE, PermissionUtil.LOCATION_PERMISSIONS, new PermissionUtil.PermissionCallback(){
            @Override
            public void onGranted() {
                startLocating();
                callback.onGranted();
            }

            @Override
            public void onDenied() {
                callback.onDenied();
            }
        });
    }

    /**
     * Creates a map manager and initialises it with an empty result listener; the listener's
     * result is ignored.
     */
    private void initBaiduSdk() {
        try {
            new BMapManager(activity.getApplicationContext()).init(i -> {});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only the GPS provider, so network-only location still counts as off and triggers the
     * prompt in getLocation.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Tries three pages in order: the stored url first, then a fixed VR page for one title, and
     * otherwise a page built from the marker's coordinates. Markers with an empty title are
     * ignored.
     */
    private boolean onMarkerClick(Marker marker) {
        if (!TextUtils.isEmpty(marker.getTitle())) {
            String url = marker.getExtraInfo().getString("url");
            if (!TextUtils.isEmpty(url)) {
                WebViewBaiduActivity.startWithUrl(activity, url, marker.getTitle());
            } else {
                if (marker.getTitle().equals("黄山")) {
                    WebViewVrActivity.start(activity, "https://720yun.com/t/fe0jz7tmry0?scene_id=9795991", "黄山");
                } else {
                    WebViewBaiduActivity.startWithLatLng(activity, marker.getPosition().latitude, marker.getPosition().longitude, marker.getTitle());
                }
            }
        }
        // Returning true marks the click as handled for every marker, including ignored ones with
        // no title.
        return true;
    }

    private void hideZoomControls() {
        // The map view's second child is hidden only when it is an image or zoom-control view; any
        // other child type there is left as it is.
        View child = binding.mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        binding.mapView.showZoomControls(false);
    }
}
