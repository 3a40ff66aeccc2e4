/*
 * Shows a satellite Baidu map with location tracking, map-type and zoom buttons, and entries to
 * the street-view, search and settings screens. initView sets up the map and then either runs the
 * GPS-then-permission flow or, when permission is already held, starts location straight away.
 * getLocation checks GPS and requestLocationPermission asks for permission; onActivityResult
 * resumes this chain when the GPS or app settings screen returns. startLocation creates a single
 * LocationClient, and each fix passes through handleLocation into Application.myLocation,
 * CacheConfig and the map. Finishing a zoom above level 18 without the MAP_VR feature pulls the
 * map back and opens the pay dialog.
 */
package com.lz.lzsj.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.LogUtils;
import com.sl.guang.config.AppConfig;
import com.sl.sxtvista.activity.SearchAddressActivity;
import com.sl.sxtvista.activity.MeActivity;
import com.sl.sxtvista.activity.JiejingActivity;
import com.sl.sxtvista.base.Application;
import com.sl.sxtvista.base.BaseFragment;
import com.sl.sxtvista.bean.CacheConfig;
import com.sl.sxtvista.databinding.FragmentMainBinding;
import com.sl.sxtvista.dialog.TipDialog;
import com.lz.lzsj.dialog.GoumaiDialog;
import com.sl.sxtvista.util.PermissionUtil;
import com.sl.sxtnet.CacheUtils;
import com.sl.sxtnet.constants.FeatureEnum;
import com.sl.sxtnet.util.PublicUtil;
import com.sl.sxtnet.util.SharePreferenceUtils;
import com.qiuhua.jiejin.R;

public class MainFragment extends BaseFragment<FragmentMainBinding>
        implements View.OnClickListener {
    /**
     * Set in initView from the map view; the other methods use it without a null check, so they
     * must run after initView.
     */
    private BaiduMap map;

    /**
     * Non-null while location updates run; startLocation treats it as a started flag, so one view
     * gets only one client.
     */
    private LocationClient locationClient;
    private GoumaiDialog payDialog;
    /**
     * Callback from the latest getLocation call, kept so onActivityResult can continue the
     * permission request after the GPS settings screen returns.
     */
    private PermissionUtil.PermissionCallback locationCallback;
    /**
     * Only the first accepted fix handled by this fragment moves the camera; later fixes only move
     * the location dot.
     */
    private boolean firstLocate = true;
    /**
     * Attached in startLocation, so the zoom check runs only after location updates have started.
     */
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            //判断地图状态时 是否支付 情况
            LogUtils.d("map.zoom = " + mapStatus.zoom);
            // Only zoom above 18 is checked. For example, a pinch that ends at 19 while payment is
            // needed and MAP_VR is unavailable animates back to 15 and shows the pay dialog.
            if (mapStatus.zoom > 18) {
                try {
                    if (CacheUtils.isNeedPay() &&
                            !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                        //地图缩放设置默认15级
                        map.animateMapStatus(MapStatusUpdateFactory.zoomTo(15));
                        showPayDialog();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Stores the callback. On API 23 and above it then requires GPS to be on before asking for
     * permission; when GPS is off it offers the location settings screen, whose return arrives in
     * onActivityResult as request code 2002.
     */
    private void getLocation(PermissionUtil.PermissionCallback callback) {
        locationCallback = callback;
        boolean ok = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ok = isGpsEnabled(context);
        }
        if (ok) {
            requestLocationPermission(callback);
        } else {
            TipDialog.Builder builder = new TipDialog.Builder(context, "提示", "您的GPS未打开，某些功能不能使用，请打开GPS", "打开");
            builder.setNegativeText("取消");
            builder.setConfirmListener(new TipDialog.OnConfirmListener() {

                @Override
                public void onConfirm() {
                    // Request code 2002 is matched in onActivityResult, which rechecks GPS and
                    // continues with requestLocationPermission.
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                            2002);
                }

                @Override
                public void onCancel() {
                }
            });
            builder.show(false);
        }
    }

    /**
     * Initialises BMapManager with the application context and an empty error listener; any
     * exception is only printed, so initView carries on.
     */
    private void initMap() {
        try {
            BMapManager mapManager = new BMapManager(context.getApplicationContext());
            mapManager.init(iError -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GPS定位是否打开
     *
     * @param context 上下文
     * @return 是否打开         true, 反之为false
     */
    public static boolean isGpsEnabled(Context context) {
        // Only the GPS provider is checked, so a device that has just network location counts as
        // off.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The first time ever, this only clears the stored flag and asks nothing, so neither
     * startLocation nor the callback runs. From the second call on, it requests the location
     * permissions and, when they are granted, starts location before notifying the callback.
     */
    private void requestLocationPermission(final PermissionUtil.PermissionCallback callback) {
        // The flag lives in shared preferences, so the skipped request happens once until app data
        // is cleared, not once per launch.
        boolean isFirst = (boolean) SharePreferenceUtils.get("permisstionFirst", true);
        if (isFirst) {
            SharePreferenceUtils.put("permisstionFirst", false);
        } else {
            PermissionUtil.requestPermission(MainFragment.this,
                    PermissionUtil.REQUEST_CODE, PermissionUtil.LOCATION_PERMISSIONS, new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            startLocation();
                            callback.onGranted();
                        }

                        @Override
                        public void onDenied() {
                            callback.onDenied();
                        }
                    });
        }
    }

    //隐藏百度地图自带缩放按钮
    private void hideZoomControls() {
        // Index 1 of the map view is taken as the built-in zoom widget and hidden only if it is an
        // ImageView or ZoomControls; showZoomControls(false) hides the controls as well.
        View child = binding.mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        binding.mapView.showZoomControls(false);
    }

    /**
     * Drops a fix whose coordinates are invalid, stores a valid one in Application.myLocation and
     * CacheConfig, and then updates the map's location dot, using the fix radius as its accuracy.
     */
    private void handleLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        // A latitude or longitude of exactly 0 counts as no fix, as does either value equal to
        // Double.MIN_VALUE (the smallest positive double); these cases show a toast and store
        // nothing.
        if (location.getLatitude() == 0 || location.getLongitude() == 0
                || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
            Toast.makeText(rootView.getContext(), "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
            return;
        }
        // moveToMyLocation reads these values later; its zero-latitude check means no fix yet,
        // because a zero latitude never gets past the check above.
        Application.myLocation.setLongitude(location.getLongitude());
        Application.myLocation.setLatitude(location.getLatitude());
        Application.myLocation.setName("我的位置");
        Application.myLocation.setCity(location.getCity());
        CacheConfig.setCity(location.getCity());
        CacheConfig.setLatitude(location.getLatitude());
        CacheConfig.setLongitude(location.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        builder.target(latLng);
        // Zoom 14 is below the checked range above 18, so recentring never triggers the pay
        // dialog.
        builder.zoom(14f);
        // 设置定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .accuracy(location.getRadius())
                .build();
        map.setMyLocationData(locData);
        // Later fixes only move the dot, so periodic updates do not undo the user's panning.
        if (firstLocate) {
            map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            firstLocate = false;
        }

    }

    /**
     * Creates the dialog once and reuses it; a trigger while it is showing does nothing, so
     * repeated zoom attempts don't stack dialogs.
     */
    private void showPayDialog() {
        if (payDialog == null) {
            payDialog = new GoumaiDialog(context, 1);
        }
        if (payDialog.isShowing()) {
            return;
        }
        payDialog.show();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Every button shares onClick, which dispatches on the view id.
        binding.ivMapType.setOnClickListener(this);
        binding.ivZoomIn.setOnClickListener(this);
        binding.ivZoomOut.setOnClickListener(this);
        binding.btnLocation.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);
        binding.vista.setOnClickListener(this);
        binding.global.setOnClickListener(this);
        binding.vr.setOnClickListener(this);
        binding.setting.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId(LayoutInflater inflater, @Nullable ViewGroup container,
                                          @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        if (AppConfig.isTipVisible()) {
            binding.tvTip.setVisibility(View.VISIBLE);
        } else {
            binding.tvTip.setVisibility(View.GONE);
        }
        binding.tvTip.setText(AppConfig.getTipText());

        // The map must be set before startLocation, which attaches the zoom listener to it.
        map = binding.mapView.getMap();
        map.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        //开启图层定位
        map.setMyLocationEnabled(true);

        //隐藏 所有建筑指示
        map.setIndoorEnable(false);
        hideZoomControls();
        initMap();
        // Runs the GPS and permission flow on the first main-screen visit unless the UMENG_CHANNEL
        // metadata is huawei; otherwise location starts only if permission is already granted,
        // with no prompt. On a fresh install, permisstionFirst is also true, so this first flow
        // only clears that flag, and the first location or search tap is what actually requests
        // permission.
        if (!PublicUtil.metadata(context, "UMENG_CHANNEL").equals("huawei")
                && SPUtils.getInstance().getBoolean("IS_FIRST_IN_MAIN", true)) {
            // Cleared before the flow runs, so it happens once even if the user cancels the GPS
            // dialog.
            SPUtils.getInstance().put("IS_FIRST_IN_MAIN", false);
            getLocation(new PermissionUtil.GpsCheckCallback());
        } else if (PermissionUtil.hasPermissions(context, PermissionUtil.LOCATION_PERMISSIONS)) {
            startLocation();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the GPS settings: continue with the stored callback only if GPS is now on; if
        // it is still off, nothing happens until the next getLocation.
        if (requestCode == 2002) {

            if (MainFragment.isGpsEnabled(context)) {
                requestLocationPermission(locationCallback);
            }
        } else if (requestCode == PermissionUtil.REQUEST_CODE_SETTINGS) {
            if (PermissionUtil.hasPermissions(context, PermissionUtil.LOCATION_PERMISSIONS)) {
                startLocation();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each of these entries opens JiejingActivity with its own mode number (2, 0 or 1),
            // which that activity interprets.
            case R.id.vr:
                JiejingActivity.startActivity(context, 2);
                break;
            case R.id.vista:
                JiejingActivity.startActivity(context, 0);
                break;
            case R.id.global:
                JiejingActivity.startActivity(context, 1);
                break;
            case R.id.ivZoomIn:
                zoomIn();
                break;
            case R.id.ivZoomOut:
                zoomOut();
                break;
            case R.id.btn_location:
                // GpsCheckCallback's own onGranted runs first, then the camera moves to the stored
                // location; before any fix, moveToMyLocation does nothing.
                getLocation(new PermissionUtil.GpsCheckCallback() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        moveToMyLocation();
                    }
                });
                break;
            case R.id.searchLayout:
                // The search screen opens only once GPS is on and location permission is granted.
                getLocation(new PermissionUtil.GpsCheckCallback() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        startActivity(new Intent(context, SearchAddressActivity.class));
                    }
                });

                break;
            case R.id.setting:
                startActivity(new Intent(context, MeActivity.class));
                break;
            case R.id.ivMapType:
                // Steps the map type down by one and wraps to satellite at 0 or below; for
                // example, satellite (2) becomes normal (1), and normal (1) becomes 0 and wraps
                // back to satellite.
                int type = map.getMapType() - 1;
                if (type <= 0) {
                    type = BaiduMap.MAP_TYPE_SATELLITE;
                }
                setMapType(type);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Location updates stop before the map view is destroyed so that no fix arrives for a
        // destroyed map; a new view builds a new client.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        map.setMyLocationEnabled(false);
        // The map view is destroyed after the location layer is off; map must not be used after
        // this point.
        binding.mapView.onDestroy();
        // A dialog that is still showing is dismissed so it does not outlive the view.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // MapView needs these lifecycle calls forwarded to pause and resume its rendering.
        binding.mapView.onPause();
        super.onPause();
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
     * Does nothing when a client already exists, so repeated grants don't start duplicate clients.
     * Otherwise it attaches the zoom check and starts Baidu location in bd09ll coordinates with
     * GPS, altitude, address and device direction requested.
     */
    public void startLocation() {
        if (locationClient != null) {
            return;
        }
        // The zoom check is attached only here, so without location the pay dialog never appears.
        map.setOnMapStatusChangeListener(mapStatusListener);
        locationClient = new LocationClient(context.getApplicationContext());
        // 设置定位条件
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式，高精度，低功耗，仅设备
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll"); // 设置坐标系
        option.setOpenGps(true); //设置打开gps
        // 60 * 1000 = 60000 ms, so one request per minute.
        option.setScanSpan(60 * 1000); // 设置发起定位请求的间隔，单位毫秒，如果设置为0，则是单次定位。
        option.setIsNeedAltitude(true);
        option.setIsNeedAddress(true);
        // 设置是否当 GPS 有效时按照 1S 的频率输出 GPS 结果
        option.setLocationNotify(true);

        //以下为一些高级功能
        option.setNeedDeviceDirect(true); //返回的定位结果包含手机机头的方向
        locationClient.setLocOption(option);
        // 注册定位监听
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                LogUtils.d("MainFragment", "" + bdLocation.getAddress().address);
                // Each fix, including repeated ones, goes through handleLocation, which filters
                // out invalid coordinates.
                handleLocation(bdLocation);
            }

        });
        // 启动定位
        locationClient.start();
    }

    /**
     * Recentres at zoom 14 on the last stored fix; a null location or a zero latitude means no fix
     * yet, so nothing moves.
     */
    public void moveToMyLocation() {
        if (Application.myLocation == null) {
            return;
        }
        if (Application.myLocation.getLatitude() == 0) {
            return;
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng latLng = new LatLng(Application.myLocation.getLatitude(), Application.myLocation.getLongitude());
        builder.target(latLng);
        builder.zoom(14f);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    //设置地图显示类型
    public void setMapType(int type) {
        map.setMapType(type);
    }

    //地图放大
    public void zoomIn() {
        // Zooms in one step only while below the map's maximum; if the zoom ends above 18, the
        // status listener runs the pay check.
        if (map.getMaxZoomLevel() > map.getMapStatus().zoom) {
            map.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    //地图缩小
    public void zoomOut() {
        // Zooms out only while above the minimum level, so taps at the limit are ignored.
        if (map.getMinZoomLevel() < map.getMapStatus().zoom) {
            map.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }
}
