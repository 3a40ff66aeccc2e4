/*
 * Tests the POI detail screen by reaching it the way a user does: searching 故宫 in Beijing on the
 * search screen and opening the first result with the intent that screen started. Both controllers
 * are kept and destroyed after each test. The map field keeps the screen's BaiduMap, so its status
 * and overlays can be read. The tests cover centring and markers, the panorama card, the zoom
 * limit for non-VIP users, locating, and handing navigation to an installed map app.
 */
package com.sl.sxtvista.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.lz.lzsj.dialog.GoumaiDialog;
import com.qiuhua.jiejin.R;
import com.sl.sxtvista.AppTestBase;
import com.sl.sxtvista.bean.CacheConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PoiAddressActivityTest extends AppTestBase {
    /**
     * Every controller built in a test, so each one can be destroyed afterwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private BaiduMap map;

    @After
    public void close() {
        opened.forEach(ActivityController::destroy);
    }

    @Test
    public void aTappedResultOpensCentredOnItsMarkerWithNameAndAddress() {
        PoiAddressActivity poi = openGugong();
        MapStatus status = map.getMapStatus();
        // The screen opens centred on the result at zoom 12, with exactly one marker at the POI.
        assertEquals(39.916345, status.target.latitude, 1e-9);
        assertEquals(116.397155, status.target.longitude, 1e-9);
        assertEquals(12, status.zoom, 0);
        assertEquals(1, map.overlays.size());
        assertEquals(39.916345, ((Marker) map.overlays.get(0)).getPosition().latitude, 1e-9);
        assertEquals("故宫博物院", text(poi, R.id.tvName));
        assertEquals("北京市东城区景山前街4号", text(poi, R.id.tvAddress));
    }

    @Test
    public void thePanoramaCardShowsThePictureAndOpensTheStreetViewOnlyForVip() throws Exception {
        PoiAddressActivity poi = openGugong();
        // The card's title and picture load asynchronously. The second wait lasts until the
        // picture is no longer the placeholder drawable.
        waitFor(() -> "故宫博物院".equals(text(poi, R.id.title)));
        ImageView picture = poi.findViewById(R.id.ivStreetView);
        waitFor(() -> picture.getDrawable() != null && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.icon_jiejingylt);
        poi.findViewById(R.id.panoramaInclude).performClick();
        // Without VIP, tapping the card only shows the purchase prompt and starts no activity.
        assertEquals("当前无法操作，请先解锁VIP会员", vipPrompt());
        assertNull(shadowOf(poi).getNextStartedActivity());

        buyVip("vip", "123456");
        poi.findViewById(R.id.panoramaInclude).performClick();
        Uri street = Uri.parse(shadowOf(poi).getNextStartedActivity().getStringExtra("url"));
        // The street-view link carries coordinates that differ from the POI's own latitude and
        // longitude.
        assertEquals(39.922685, Double.parseDouble(street.getQueryParameter("lat")), 1e-6); // BD-09
        assertEquals(116.403522, Double.parseDouble(street.getQueryParameter("lng")), 1e-6);
        // The link is fetched for real, and its page must name the POI in an h1 heading.
        HttpURLConnection page = (HttpURLConnection) new URL(street.toString()).openConnection();
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>故宫博物院</h1>"));
        }
    }

    @Test
    public void zoomingPast17UnpaidFallsBackTo12WithTheVipPrompt() throws InterruptedException {
        PoiAddressActivity poi = openGugong();
        // Five steps take the zoom from 12 to 17 without any prompt.
        for (int i = 0; i < 5; i++) {
            poi.findViewById(R.id.ivZoomIn).performClick();
        }
        assertEquals(17, map.getMapStatus().zoom, 0);
        assertNull(ShadowDialog.getLatestDialog());
        // One more step past 17 jumps back to 12 and opens the purchase prompt.
        poi.findViewById(R.id.ivZoomIn).performClick();
        assertEquals(12, map.getMapStatus().zoom, 0);
        assertEquals("想要继续放大，请解锁VIP会员", vipPrompt());

        ShadowDialog.getLatestDialog().dismiss();
        buyVip("vip", "123456");
        // After buying VIP, six steps from 12 reach 18, so the limit no longer applies.
        for (int i = 0; i < 6; i++) {
            poi.findViewById(R.id.ivZoomIn).performClick();
        }
        assertEquals(18, map.getMapStatus().zoom, 0);
    }

    @Test
    public void locateReturnsToThePoiKeepingTheZoom() {
        PoiAddressActivity poi = openGugong();
        poi.findViewById(R.id.ivZoomIn).performClick();
        // Moves the map far away so that locating has to recentre it.
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(31.24, 121.49)).build()));
        poi.findViewById(R.id.btn_location).performClick();
        assertEquals(39.916345, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(116.397155, map.getMapStatus().target.longitude, 1e-9);
        // Locating keeps the zoom of 13 from the earlier step and adds no second marker.
        assertEquals(13, map.getMapStatus().zoom, 0);
        assertEquals(1, map.overlays.size());
    }

    @Test
    public void navigateStartsAnInstalledMapApp() {
        PoiAddressActivity poi = openGugong();
        poi.findViewById(R.id.ivNavi).performClick();
        // With no supported map app installed, only a toast appears.
        assertEquals("请先安装百度地图、高德地图或腾讯地图", ShadowToast.getTextOfLatestToast());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // After one map app is installed, the choice dialog lists just that app; picking it starts
        // an intent aimed at its package, with the POI's coordinates and name as query parameters.
        shadowOf(poi.getPackageManager()).installPackage(amap);
        poi.findViewById(R.id.ivNavi).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, choice.getListView().getCount());
        assertEquals("高德地图", choice.getListView().getAdapter().getItem(0));
        shadowOf(choice).clickOnItem(0);
        Intent navi = shadowOf(poi).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertEquals("39.916345", navi.getData().getQueryParameter("dlat"));
        assertEquals("116.397155", navi.getData().getQueryParameter("dlon"));
        assertEquals("故宫博物院", navi.getData().getQueryParameter("dname"));
    }

    // Searches 故宫 in Beijing and opens the first result.
    private PoiAddressActivity openGugong() {
        CacheConfig.setCity("北京市");
        ActivityController<SearchAddressActivity> search = Robolectric.buildActivity(SearchAddressActivity.class).setup();
        opened.add(search);
        SearchAddressActivityTest.search(search.get(), "故宫");
        ListView result = search.get().findViewById(R.id.lvResult);
        result.performItemClick(SearchAddressActivityTest.row(result, 0), 0, 0);
        Intent intent = shadowOf(search.get()).getNextStartedActivity();
        // Resets the dialogs so that prompts are only counted from the POI screen, which keeps the
        // null-dialog check in the zoom test valid.
        ShadowDialog.reset();
        // The POI screen is built from the intent the search screen started, carrying the chosen
        // result.
        ActivityController<PoiAddressActivity> poi = Robolectric.buildActivity(PoiAddressActivity.class, intent).setup();
        opened.add(poi);
        map = ((MapView) poi.get().findViewById(R.id.mapView)).getMap();
        return poi.get();
    }

    private static String vipPrompt() {
        // The prompt must be showing; its tvContent text is returned for comparison.
        GoumaiDialog dialog = (GoumaiDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
