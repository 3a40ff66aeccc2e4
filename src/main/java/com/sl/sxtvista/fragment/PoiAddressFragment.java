/*
 * Shows one point of interest on a Baidu satellite map with a marker, its name and address, and a
 * street-view thumbnail. initArguments caches the POI's coordinates. initView takes the map and
 * wires the buttons. loadData then builds the map and starts a background panorama lookup, whose
 * PanoramaEvent comes back through EventBus to load the thumbnail. Tapping the thumbnail opens a
 * web street view, and zooming past level 17 snaps back with a purchase dialog when the VR feature
 * is locked. An orientation sensor, running between onResume and onPause, turns the location arrow
 * to the device heading.
 */
package com.sl.sxtvista.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qiuhua.jiejin.R;
import com.sl.guang.config.AppConfig;
import com.sl.sxtnet.AppExecutors;
import com.sl.sxtnet.CacheUtils;
import com.sl.sxtnet.constants.FeatureEnum;
import com.sl.sxtnet.util.PublicUtil;
import com.sl.sxtvista.activity.WebViewBaiduActivity;
import com.lz.lzsj.dialog.GoumaiDialog;
import com.sl.sxtvista.dialog.NaviDialog;
import com.sl.sxtvista.dialog.TipDialog;
import com.sl.sxtvista.base.Application;
import com.sl.sxtvista.base.BaseFragment;
import com.sl.sxtvista.bean.PoiBean;
import com.sl.sxtvista.sensor.OrientationSensor;
import com.sl.sxtvista.databinding.FragmentPoiAddressBinding;
import com.sl.sxtvista.util.ToastUtil;
import com.lz.lzsj.event.PanoramaEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoiAddressFragment extends BaseFragment<FragmentPoiAddressBinding> implements OrientationSensor.OrientationListener, View.OnClickListener {
    private BaiduMap map;
    private OrientationSensor orientationSensor;
    private PoiBean poiBean;
    /**
     * Copied from the POI in initArguments and left at 0 when there is none; the panorama request
     * and the VR coordinate conversion read these rather than poiBean.
     */
    private double latitude, longitude;
    private GoumaiDialog payDialog;
    /**
     * Lets showPoi set a zoom level only on its first call, so later recentering with the location
     * button keeps whatever zoom the user chose.
     */
    private boolean firstZoom = true;

    public static PoiAddressFragment newInstance(PoiBean poiBean, boolean isSearchWorld) {
        PoiAddressFragment fragment = new PoiAddressFragment();
        Bundle args = new Bundle();
        // Only the "poiBean" key is read back by initArguments.
        args.putParcelable("poiBean", poiBean);
        args.putBoolean("isSearchWorld", isSearchWorld);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        if (getArguments() != null) {
            poiBean = getArguments().getParcelable("poiBean");
        }
        if (poiBean != null) {
            latitude = poiBean.getLatitude();
            longitude = poiBean.getLongitude();
            // A coordinate of exactly 0 on either axis counts as missing; the tip is only
            // informational, and loading still goes on with those coordinates.
            if (latitude == 0 || longitude == 0) {
                new TipDialog.Builder(activity, "温馨提示", "您抱歉，没有查到该位置的地理信息", "我知道了").show(false);
            }
        }
    }

    @Override
    protected void initView() {
        // Needed for panoramaEvent to receive the lookup result; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        binding.tvLabel.setVisibility(AppConfig.isLabelVisible() ? View.VISIBLE : View.GONE);
        binding.tvLabel.setText(AppConfig.getLabelText());

        // Must be set here before loadData runs, because initMap, onResume and onPause all
        // dereference map.
        map = binding.mapView.getMap();
        binding.ivBack.setOnClickListener(this);
        binding.btnLocation.setOnClickListener(this);
        binding.ivMapType.setOnClickListener(this);
        binding.ivNavi.setOnClickListener(this);
        binding.ivZoomIn.setOnClickListener(this);
        binding.ivZoomOut.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        if (poiBean != null) {
            binding.tvName.setText(poiBean.getName());
            binding.tvAddress.setText(poiBean.getAddress());
        }
        // Also repeated in onResume, since the map view can show its controls again after
        // resuming.
        hideZoomControls();
        initMap();
        // Returns immediately; the result arrives later as a PanoramaEvent on the main thread.
        requestPanoramaInfo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requireNonNull throws if the fragment is not yet attached to a context.
        Context applicationContext = Objects.requireNonNull(getContext()).getApplicationContext();
        BMapManager bMapManager = new BMapManager(applicationContext);

        // Initialised before super.onCreate, so before any view or panorama request of this
        // fragment exists; the callback ignores the reported state.
        bMapManager.init(state -> {
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_poi_address;
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop event delivery, turn off the location layer, close any open
        // purchase dialog, then destroy the MapView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        if (binding.mapView != null) {
            binding.mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        binding.mapView.onPause();
        map.setMyLocationEnabled(false);
        // orientationSensor is created in initMap, so loadData must have run before the first
        // onPause or onResume.
        orientationSensor.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        binding.mapView.onResume();
        map.setMyLocationEnabled(true);
        hideZoomControls();
        orientationSensor.start();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    /**
     * The event is posted from a network thread; MAIN mode delivers it on the UI thread so views
     * can be updated here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void panoramaEvent(PanoramaEvent event) {
        showPanorama(event);
    }

    private void showPanorama(PanoramaEvent event) {
        // A failed lookup leaves the thumbnail untouched and without a click listener, so it
        // cannot open the street view.
        if (event.success) {
            // Guards against adding the listener again when more than one event arrives.
            if (!binding.panoramaInclude.hasOnClickListeners()) {
                binding.panoramaInclude.setOnClickListener(this);
            }
            ImageView streetViewImg = binding.panoramaInclude.findViewById(R.id.ivStreetView);
            TextView titleTv = binding.panoramaInclude.findViewById(com.sl.sxtnet.R.id.title);
            titleTv.setText(poiBean.getName());
            // Location is passed as longitude first, then latitude. The host, key and mcode come from
            // manifest metadata, and mcode is joined to the package name with ";".
            String formatUrl = String.format(PublicUtil.metadata(getContext(), "MAP_API_URL") + "panorama/v2?ak=%s&width=512&height=256&location=%s,%s&fov=180&mcode=%s;%s", PublicUtil.metadata(getContext(), "com.baidu.lbsapi.API_KEY"), longitude, latitude, PublicUtil.metadata(getContext(), "baidu_mcode"), Application.getContext().getPackageName());
            String showUrl;
            // With a panorama id, for example "abc", the URL ends in "&panoid=abc"; with none, the
            // image is requested by location alone.
            if (!TextUtils.isEmpty(event.result)) {
                showUrl = formatUrl + "&panoid=" + event.result;
            } else {
                showUrl = formatUrl;
            }
            // The same drawable serves as placeholder and error image, so a failed load looks like
            // a load still in progress.
            Glide.with(context)
                    .load(showUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.icon_jiejingylt).error(R.drawable.icon_jiejingylt).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(streetViewImg);
        }
    }

    /**
     * 初始化地图Fragment
     */
    public void initMap() {
        // 方向传感器监听
        orientationSensor = new OrientationSensor(getActivity());
        // Headings arrive in onOrientationChanged once onResume starts the sensor.
        orientationSensor.setOnOrientationListener(this);
        binding.mapView.showZoomControls(false);
        map.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        map.setOnMapStatusChangeListener(mapStatusListener);

        // NORMAL mode does not move the camera with the location; true turns on the direction
        // arrow, and null keeps the SDK's default icon.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        map.setMyLocationConfiguration(config);
        // A null POI leaves the map on its default view with no marker.
        showPoi(poiBean);
    }

    /**
     * 定位到Poi要展示的点
     */
    public void showPoi(PoiBean poiItem) {
        if (poiItem != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(poiItem.getLatitude(), poiItem.getLongitude()));
            // World-search POIs open at zoom 8, others at 12; later calls keep the current zoom
            // and only move the target.
            if (firstZoom) {
                if (poiItem.isWorld()) {
                    builder.zoom(8f);
                } else {
                    builder.zoom(12f);
                }
                firstZoom = false;
            }

            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.location_icon);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(poiItem.getLatitude(), poiItem.getLongitude()))
                    .icon(icon);

            // Clearing first keeps exactly one marker on the map when this is called again.
            map.clear();
            map.addOverlay(markerOptions);

            map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Only the finish callback acts, so the pay check runs once per gesture rather than on every
     * frame.
     */
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            LogUtils.d("map.zoom = " + mapStatus.zoom);
            // For example, zooming to 18 while VR is locked animates back to 12; that animation's
            // own finish reports 12, so the check does not fire again.
            if (mapStatus.zoom > 17) {
                try {
                    //大于17级并且是收费版本才询问
                    if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                        map.animateMapStatus(MapStatusUpdateFactory.zoomTo(12));

                        showPayDialog();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    private void showPayDialog() {
        // Created once and reused; the isShowing check stops repeated zoom events from stacking
        // dialogs.
        if (payDialog == null) {
            payDialog = new GoumaiDialog(activity, 1);
        }
        if (payDialog.isShowing()) return;
        payDialog.show();
    }


    /**
     * 回到定位点
     */
    public void locateToPoi() {
        if (poiBean != null) {
            // firstZoom is already false here, so this recentres on the marker without resetting
            // the zoom.
            showPoi(poiBean);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.panoramaInclude:
                openBaiduWebView();
                break;
            case R.id.btn_location:
                locateToPoi();
                break;
            case R.id.ivBack:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.ivZoomIn:
                zoomIn();
                break;
            case R.id.ivZoomOut:
                zoomOut();
                break;
            case R.id.ivMapType:
                // Steps the type down by one and falls back to satellite when the result is 0 or
                // less; with the SDK's normal type 1 and satellite type 2, satellite goes to
                // normal and normal goes to 0, then satellite, so the button toggles between the
                // two.
                int type = map.getMapType() - 1;
                map.setMapType(type > 0 ? type : BaiduMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.ivNavi:
                NaviDialog naviDialog = new NaviDialog(getActivity());
                naviDialog.setPoi(poiBean);
                naviDialog.show();
                break;
        }
    }

    /**
     * 放大地图操作
     */
    public void zoomIn() {
        // Only animates while below the map's maximum level; zoomOut below mirrors this against
        // the minimum level.
        if (map.getMaxZoomLevel() > map.getMapStatus().zoom) {
            map.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    /**
     * 缩小地图操作
     */
    public void zoomOut() {
        if (map.getMinZoomLevel() < map.getMapStatus().zoom) {
            map.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    /**
     * 隐藏地图上的缩放按钮
     */
    private void hideZoomControls() {
        // Looks only at the MapView's child at index 1 and hides it only when it is an ImageView
        // or ZoomControls, so other layouts are left alone.
        View child = binding.mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        binding.mapView.showZoomControls(false);
    }

    /**
     * 方向传感器回调
     **/
    @Override
    public void onOrientationChanged(float orientation) {
        // Does nothing until location data has been set; it rebuilds that data with the same
        // position and accuracy and only the direction replaced.
        if (map != null && map.getLocationData() != null) {
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(orientation)
                    .latitude(map.getLocationData().latitude)
                    .longitude(map.getLocationData().longitude)
                    .accuracy(map.getLocationData().accuracy)
                    .build();
            map.setMyLocationData(locData);
        }
    }

    /**
     * 打开百度街景VR
     */
    private void openBaiduWebView() {
        // Opens only when the VR feature is usable or payment is not required; otherwise a
        // purchase dialog shows and nothing is launched.
        if (!CacheUtils.canUse(FeatureEnum.MAP_VR) && CacheUtils.isNeedPay()) {
            Dialog vipDialog = new GoumaiDialog(activity, 0);
            vipDialog.setOnDismissListener(dialog -> {
            });
            vipDialog.show();
            return;
        }
        CoordinateConverter converter = new CoordinateConverter();
        // The cached POI coordinates are treated as COMMON and converted to Baidu's own
        // coordinates before being passed to the web street view.
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(new LatLng(latitude, longitude));
        LatLng desLatLng = converter.convert();
        // A null result means the conversion failed; the user gets a toast and no activity is
        // started.
        if (desLatLng != null) {
            WebViewBaiduActivity.start(getContext(), desLatLng.latitude, desLatLng.longitude);
        } else {
            ToastUtil.show("坐标转换失败");
        }
    }

    /**
     * 请求全景图
     */
    private void requestPanoramaInfo() {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("mLnt = " + longitude + ", mLat = " + latitude);
                // Longitude is passed first. This call blocks, which is why it runs on the network
                // executor.
                BaiduPanoData panoData = PanoramaRequest.getInstance(getContext()).getPanoramaInfoByLatLon(longitude, latitude);
                if (panoData.hasStreetPano()) {
                    LogUtils.d("有街景 = " + panoData.toString());
                } else {
                    LogUtils.d("无街景");
                }
                PanoramaEvent panoramaEvent = new PanoramaEvent();
                // An event is posted whether or not a street panorama exists, with success
                // reflecting hasStreetPano and the panorama id carried in result.
                panoramaEvent.success = panoData.hasStreetPano();
                panoramaEvent.result = panoData.getPid();
                EventBus.getDefault().post(panoramaEvent);
            }
        });
    }

}
