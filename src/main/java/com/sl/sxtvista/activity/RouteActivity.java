/*
 * Measures a path tapped out on an AMap map. Each map tap adds a marker and draws a polyline
 * through all the markers so far, and the running length is shown in the last marker's info window
 * and in tvDistance. Tapping that info window removes the last point, and the clear button wipes
 * every point after confirmation. markerList, polylines and lastLatLng are shared across these
 * handlers. onCreate must run initMap before initLocation, because initLocation dereferences aMap.
 */
package com.sl.sxtvista.activity;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.qiuhua.jiejin.R;
import com.sl.guang.config.AppConfig;
import com.sl.sxtnet.util.PublicUtil;
import com.sl.sxtnet.util.SharePreferenceUtils;
import com.sl.sxtvista.dialog.TipDialog;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityRouteBinding;
import com.sl.sxtvista.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RouteActivity extends BaseActivity<ActivityRouteBinding>
      implements AMap.OnMapClickListener {

   /**
    * Stays null until initMap fetches it from the MapView; the button handlers other than locateMe
    * dereference it without a check.
    */
   private AMap aMap = null;

   private List<Marker> markerList = new ArrayList<>();
   /**
    * One polyline is added per tapped point, each covering all points up to then, so entry k spans
    * the first k+1 markers and undo can drop the newest line to reveal the previous path.
    */
   private List<Polyline> polylines = new ArrayList<>();

   /**
    * The info window adapter compares marker positions to this by reference, so it decides which
    * marker gets the distance bubble.
    */
   private LatLng lastLatLng;

   @Override
   protected int initContentView(Bundle savedInstanceState) {
      return R.layout.activity_route;
   }

   @Override
   public boolean isUserADControl() {
      return true;
   }

   @Override
   protected void initView() {
      viewBinding.tvNotice.setVisibility(AppConfig.isShowNotice() ? View.VISIBLE : View.GONE);
      viewBinding.tvNotice.setText(AppConfig.getNoticeText());
      viewBinding.btnLocate.setOnClickListener(this::locateMe);
      viewBinding.btnMapType.setOnClickListener(this::toggleMapType);
      viewBinding.btnZoomIn.setOnClickListener(this::zoomIn);
      viewBinding.btnZoomOut.setOnClickListener(this::zoomOut);
      viewBinding.btnClear.setOnClickListener(this::confirmClearRoute);
   }

   private void locateMe(View view) {
      // A zero latitude or longitude is treated as no fix yet, just like a null location.
      if (aMap != null && aMap.getMyLocation() != null && aMap.getMyLocation().getLatitude() != 0 && aMap.getMyLocation().getLongitude() != 0) {
         aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()), 15f));
      } else {
         ToastUtil.show("还未获取到定位");
      }

   }

   private void toggleMapType(View view) {
      aMap.setMapType(aMap.getMapType() == AMap.MAP_TYPE_NORMAL ? AMap.MAP_TYPE_SATELLITE : AMap.MAP_TYPE_NORMAL);
   }

   private void zoomIn(View view) {
      aMap.moveCamera(CameraUpdateFactory.zoomIn());
   }

   private void zoomOut(View view) {
      aMap.moveCamera(CameraUpdateFactory.zoomOut());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      initMap(savedInstanceState);
      initHint();
      initLocation();
   }

   private void initHint() {
      // The flag is written only when the dialog is confirmed, so the hint reappears on every
      // visit until the user confirms it.
      if ((Boolean) SharePreferenceUtils.get("IS_FIRST_ROUTE_SURVEY", Boolean.TRUE)) {
         TipDialog.Builder builder = new TipDialog.Builder(context, "使用说明", "点击地图上任意多点进行测距", "我知道了");
         builder.setConfirmListener(new TipDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
               SharePreferenceUtils.put("IS_FIRST_ROUTE_SURVEY", Boolean.FALSE);
            }
         });
         builder.show(false);
      }
   }

   private void initMap(Bundle savedInstanceState) {
      // The MapView must receive onCreate with the saved state before getMap returns a usable map.
      viewBinding.mapView.onCreate(savedInstanceState);
      if (aMap == null) {
         aMap = viewBinding.mapView.getMap();

      }
   }

   private void initLocation() {
      aMap.setMyLocationEnabled(true);

      UiSettings uiSettings = aMap.getUiSettings();
      uiSettings.setZoomControlsEnabled(false);
      uiSettings.setScaleControlsEnabled(false);
      // hideLogo then shifts the logo by fixed dp margins, including a negative bottom margin.
      uiSettings.setLogoPosition(2);
      hideLogo();
      MyLocationStyle myLocationStyle = new MyLocationStyle();
      myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.amap_location_icon));
      // The location interval is 5000 ms; type 4 here is the value updateMyLocation checks for to
      // detect that no fix has been handled yet.
      myLocationStyle.interval(5000L);
      myLocationStyle.myLocationType(4);
      aMap.setMyLocationStyle(myLocationStyle);
      aMap.setInfoWindowAdapter(infoWindowAdapter);
      aMap.setOnMapClickListener(this);
      aMap.setOnInfoWindowClickListener(listener);
      aMap.setOnMyLocationChangeListener(mAMapLocationListener);
      aMap.setOnCameraChangeListener(mCameraChangeListener);

   }

   @Override
   public void onMapClick(LatLng latLng) {
      // undoLastMarker clears this flag, so the next map click after an undo only re-arms it and
      // adds no point.
      if (!isCanMapClick) {
         isCanMapClick = true;
         return;
      }
      lastLatLng = latLng;
      MarkerOptions markerOptions = new MarkerOptions();    //首先设置默认的图标
      final Marker marker;
      // Only the first point gets the start icon. Later points get the current-dot icon, and the
      // previous newest point is demoted to a plain dot.
      if (markerList.size() == 0) {
         markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.play_start_focus));
      } else {
         markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.route_survey_current_dot_map));
      }
      markerOptions.position(latLng);
      markerOptions.setInfoWindowOffset(0, 20);
      marker = aMap.addMarker(markerOptions);
      // The size check is taken before the new marker is added, so the start marker at index 0 is
      // never re-iconed. On the third tap, for example, the size is 2 and index 1 becomes a plain
      // dot.
      if (markerList.size() > 1) {
         markerList.get(markerList.size() - 1).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.route_survey_dot_map));
      }
      markerList.add(marker);
      markerLine();
      marker.showInfoWindow();
      // A single point shows no distance here; its info window reads the start label from
      // getInfoWindowText.
      if (markerList.size() > 1) {
         viewBinding.tvDistance.setText(getInfoWindowText());
      }
   }


   private boolean isCanMapClick = true;

   /**
    * Only the marker whose position is lastLatLng gets an info window, so the clicked marker
    * should be the last point, which undoLastMarker removes.
    */
   AMap.OnInfoWindowClickListener listener = marker -> undoLastMarker(marker);

   private void confirmClearRoute(View view) {
      TipDialog.Builder builder = new TipDialog.Builder(context, "提示", "是否清空当前线路测量数据？", "是");
      builder.setNegativeText("否");
      builder.setConfirmListener(new TipDialog.ConfirmListener() {
         @Override
         public void onConfirm() {
            super.onConfirm();
            for (Marker marker : markerList) {
               marker.destroy();
            }
            markerList.clear();
            // Both lists are replaced with fresh instances after clearing; lastLatLng is reset so
            // no marker matches the info window check.
            markerList = new ArrayList<>();
            for (Polyline polyline : polylines) {
               polyline.remove();
            }
            polylines.clear();
            polylines = new ArrayList<>();
            lastLatLng = null;
            viewBinding.tvDistance.setText("0.0m");
         }
      });
      builder.show(true);
   }

   /**
    * On an empty list, remove(size - 1) throws IndexOutOfBoundsException, which the catch block
    * prints. The method always removes the last list entry, not the one matching the passed
    * marker.
    */
   private void undoLastMarker(Marker marker) {
      try {
         isCanMapClick = false;
         markerList.remove(markerList.size() - 1);
         marker.destroy();
         // Dropping the newest polyline leaves the one drawn for the previous point count, so the
         // visible path shrinks by one segment.
         if (polylines.size() != 0) {
            Polyline lastLine = polylines.get(polylines.size() - 1);
            lastLine.remove();
            polylines.remove(lastLine);
         }
         viewBinding.tvDistance.setText(markerList.size() > 1 ? getInfoWindowText() : "0.0m");
         // When the last point is removed, lastLatLng keeps its old value. Otherwise it moves to
         // the new last marker, so that marker's info window shows the shortened total.
         if (markerList.size() != 0) {
            Marker lastMarker = markerList.get(markerList.size() - 1);
            lastLatLng = lastMarker.getPosition();
            lastMarker.showInfoWindow();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }


   private void markerLine() {
      // With one marker, a single-point polyline is still added, which keeps polylines aligned
      // one-to-one with markerList.
      if (markerList.size() < 1) {
         return;
      }
      List<LatLng> latLngList = new ArrayList<>();
      for (Marker marker : markerList) {
         latLngList.add(marker.getPosition());
      }
      Polyline polyline = aMap.addPolyline(new PolylineOptions().addAll(latLngList).
            width(16f).color(Color.argb(255, 14, 101, 231)));
      polylines.add(polyline);
   }

   private String getInfoWindowText() {
      if (markerList.size() <= 1) {
         return "起点";
      }
      double totalDistance = 0;
      Marker lastMarker = null;
      // The distance is summed over consecutive pairs, so the result follows the tapped order
      // rather than being the straight line from start to end.
      for (int i = 0; i < markerList.size(); i++) {
         if (lastMarker == null) {
            lastMarker = markerList.get(i);
         } else {
            totalDistance += AMapUtils.calculateLineDistance(lastMarker.getPosition(), markerList.get(i).getPosition());
            lastMarker = markerList.get(i);
         }
      }
      double totalKm = totalDistance / 1000;
      // A strict greater-than is used for the km switch. A total of 1500 m gives "1.5km", 800 m
      // gives "800.0m", and exactly 1000 m stays "1000.0m", assuming round to one decimal place.
      return totalKm > 1 ? (PublicUtil.round(totalKm, 1) + "km") : (PublicUtil.round(totalDistance, 1) + "m");
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Each lifecycle callback is forwarded to the MapView, which the AMap MapView requires in
      // order to manage its resources.
      viewBinding.mapView.onDestroy();
   }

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

   private void hideLogo() {
      aMap.getUiSettings().setLogoLeftMargin(PublicUtil.dip2Px(context, 25.0f));
      aMap.getUiSettings().setLogoBottomMargin(PublicUtil.dip2Px(context, -20.0f));
   }

   AMap.OnCameraChangeListener mCameraChangeListener = new AMap.OnCameraChangeListener() {
      @Override
      public void onCameraChangeFinish(CameraPosition cameraPosition) {
         if (cameraPosition != null && cameraPosition.target != null) {
            // The text shows longitude before latitude, each passed through round with 6 places.
            viewBinding.tvMapCenter.setText("地图中心：" + PublicUtil.round(cameraPosition.target.longitude, 6) + "," + PublicUtil.round(cameraPosition.target.latitude, 6));
         }
      }

      @Override
      public void onCameraChange(CameraPosition cameraPosition) {

      }
   };

   AMap.OnMyLocationChangeListener mAMapLocationListener = location -> updateMyLocation(location);

   // On the first location fix, centre the map once and switch to a style that no longer re-centres
   private void updateMyLocation(Location location) {
      if (location == null) {
         return;
      }
      // Once the style has been switched to type 5 this check fails, so centring and the
      // tvLocation update happen only for the first non-zero fix. The replacement style also sets
      // no custom icon.
      if (viewBinding.mapView.getMap().getMyLocationStyle().getMyLocationType() == 4
            && location.getLongitude() != 0
            && location.getLatitude() != 0) {
         MyLocationStyle myLocationStyle = new MyLocationStyle();
         myLocationStyle.myLocationType(5);
         viewBinding.mapView.getMap().setMyLocationStyle(myLocationStyle);
         aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15f));
         viewBinding.tvLocation.setText("当前位置：" + PublicUtil.round(location.getLongitude(), 6) + "," + PublicUtil.round(location.getLatitude(), 6));
      }
   }

   AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
      @Override
      public View getInfoWindow(Marker marker) {
         // Both callbacks build the same full view, so whichever one AMap uses, the bubble shows
         // the same content.
         return initInfoWindowView(marker);
      }

      @Override
      public View getInfoContents(Marker marker) {
         return initInfoWindowView(marker);
      }
   };

   @NonNull
   private View initInfoWindowView(Marker marker) {
      // This uses reference comparison, not equals. Every marker except the one holding
      // lastLatLng's object gets null from this method.
      if (marker.getPosition() != lastLatLng) {
         return null;
      }
      // The layout is inflated fresh on each call, so the total is recomputed from markerList
      // every time a window is shown.
      View infoWindow = LayoutInflater.from(context).inflate(R.layout.inforwindow_route_survey, null);
      TextView tvDistance = infoWindow.findViewById(R.id.tvDistance);
      tvDistance.setText(getInfoWindowText());
      return infoWindow;
   }
}
