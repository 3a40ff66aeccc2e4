/*
 * Drives the home map inside MainActivity under Robolectric. The tests cover the start map type,
 * position and zoom, the config-driven tip, marker taps, the zoom limits, full screen, and the GPS
 * and permission flows. They also cover location fixes, the unpaid zoom cap with its purchase
 * prompt, and the buttons that open other screens. Before each test, myLocation is reset and GPS
 * is switched on. Each open then builds a fresh activity, drains the main looper and reads its
 * BaiduMap. Robolectric records permission requests as started-for-result intents, so
 * answerPermission and next step past them.
 */
package com.sl.sxtvista.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.lz.lzsj.dialog.GoumaiDialog;
import com.lz.lzsj.dialog.PermissionTipDialog;
import com.lz.lzsj.event.LoginSucceedEvent;
import com.qiuhua.jiejin.R;
import com.sl.sxtnet.CacheUtils;
import com.sl.sxtnet.common.vo.LoginVO;
import com.sl.sxtvista.AppTestBase;
import com.sl.sxtvista.activity.JiejingActivity;
import com.sl.sxtvista.activity.LoginActivity;
import com.sl.sxtvista.activity.MainActivity;
import com.sl.sxtvista.activity.MeActivity;
import com.sl.sxtvista.activity.PayVipActivity;
import com.sl.sxtvista.activity.PlanimeteringActivity;
import com.sl.sxtvista.activity.RouteActivity;
import com.sl.sxtvista.activity.SearchAddressActivity;
import com.sl.sxtvista.activity.VistaAllActivity;
import com.sl.sxtvista.activity.WebViewBaiduActivity;
import com.sl.sxtvista.base.Application;
import com.sl.sxtvista.bean.CacheConfig;
import com.sl.sxtvista.bean.PoiBean;
import com.sl.sxtvista.dialog.TipDialog;
import com.sl.sxtvista.util.PermissionUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

public class MainFragmentTest extends AppTestBase {
    /**
     * Both fields are replaced on each open; tests that open twice go on with the newer screen and
     * map.
     */
    private MainActivity activity;
    private BaiduMap map;

    @Before
    public void reset() {
        // myLocation is static and outlives a test, so it is reset here; otherwise a fix from one
        // test would leak into the next, for example into noFixShowsTheToast, which expects
        // latitude 0.
        Application.myLocation = new PoiBean();
        // GPS is on by default; tests that need it off call gps(false) before open, so the screen
        // sees it at creation.
        gps(true);
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the screen posted while starting, so the map is set up before it is read.
        idle();
        map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
    }

    private static void idle() {
        // Runs every task already queued on the main looper, so work posted by a click or a
        // callback has finished before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static void gps(boolean on) {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private static void grant() {
        // Grants at the application level, so later permission checks pass without any request
        // being shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.LOCATION_PERMISSIONS);
    }

    private void click(int id) {
        click(id, 1);
    }

    /**
     * Idles after each click so that each click's posted work settles before the next one; for
     * example, click(R.id.ivZoomIn, 13) gives thirteen separate zoom steps.
     */
    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
            idle();
        }
    }

    /**
     * Answers the system's permission request the way the system does.
     */
    private void answerPermission(boolean granted) {
        // Discards other for-result intents until the permission request. If none is queued, the
        // shadow returns null and reading .intent throws NullPointerException.
        Intent request;
        do {
            request = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.getAction()));
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (granted) {
            // Granting before the result is delivered means that permission checks made while the
            // result is handled also see the permission as granted.
            grant();
        }
        int[] results = new int[names.length];
        // Every requested name gets the same answer, all granted or all denied.
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Hands the answer back as the result of the request intent, with the names and results
        // extras the framework reads for a permission answer.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
    }

    private void tapMap() {
        View view = activity.findViewById(R.id.mapView);
        // A down followed by an up at the view's centre makes a tap on whatever lies at the map's
        // target.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        }
        idle();
    }

    /**
     * The next screen started, past the system's permission requests.
     */
    private Intent next(boolean forResult) {
        Intent intent;
        do {
            // Only the queue chosen by forResult is read, so the other queue keeps its intents for
            // later calls.
            ShadowActivity.IntentForResult result = forResult ? shadowOf(activity).getNextStartedActivityForResult() : null;
            intent = forResult ? (result == null ? null : result.intent) : shadowOf(activity).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    private String nextStarted() {
        Intent intent = next(false);
        // Gives null when nothing was started, which lets tests assert that a click opened
        // nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void opensSatelliteOverChinaWithTheTipTheConfigsSet() {
        open();
        // Type 2 is Baidu's satellite map, and the map opens at this fixed centre and zoom.
        assertEquals(2, map.getMapType());
        assertEquals(34.845901, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(5.8f, map.getMapStatus().zoom, 1e-6);
        assertEquals(View.GONE, activity.findViewById(R.id.tvTip).getVisibility());

        // A fresh open is needed because the screen reads the tip configs when it is created.
        CacheUtils.setConfigs(Map.of("tipVisible", "true", "tipText", "仅供参考"));
        open();
        TextView tip = activity.findViewById(R.id.tvTip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("仅供参考", tip.getText().toString());
    }

    @Test
    public void aScenicMarkerOpensItsStreetView() {
        open();
        tapMap();
        // At the start position no marker lies under the centre, so the tap opens nothing.
        assertNull(nextStarted());
        // The first overlay is taken as a marker and the map is moved to centre on it, so the next
        // centre tap lands on the marker.
        LatLng gugong = ((Marker) map.overlays.get(0)).getPosition();
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(gugong).build()));
        tapMap();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewBaiduActivity.class.getName(), intent.getComponent().getClassName());
        WebViewBaiduActivity page = Robolectric.buildActivity(WebViewBaiduActivity.class, intent).setup().get();
        assertEquals("故宫", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // The page shows the marker's name as title and loads the marker's street-view link.
        assertEquals("https://j.map.baidu.com/ab/-u", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void zoomStopsAtTheLimitsAndTheTypeToggles() {
        open();
        // Five zoom-outs from the start zoom must stop at the map's minimum rather than go below
        // it.
        click(R.id.ivZoomOut, 5);
        assertEquals(map.getMinZoomLevel(), map.getMapStatus().zoom, 1e-6);
        // The button toggles between type 1 and type 2 and back again.
        click(R.id.ivMapType);
        assertEquals(1, map.getMapType());
        click(R.id.ivMapType);
        assertEquals(2, map.getMapType());
    }

    @Test
    public void fullScreenHidesAndShowsTheControls() {
        open();
        int[] controls = {R.id.ivArea, R.id.ivRanging, R.id.menuLayout, R.id.toolLayout, R.id.searchLayout};
        click(R.id.ivFullScreen);
        for (int id : controls) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        click(R.id.ivFullScreen);
        for (int id : controls) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void gpsOffOffersTheSettingsThenAsksForThePermission() {
        // GPS is switched off before open, so the locate button finds it off.
        gps(false);
        open();
        click(R.id.btn_location);
        TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的GPS未打开，某些功能不能使用，请打开GPS", shadowOf(tip).getMessage().toString());
        // The positive button opens the system location settings for a result.
        tip.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = next(true);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        // Returning from settings with GPS still off must not lead to a permission request.
        shadowOf(activity).receiveResult(settings, 0, null);
        idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        click(R.id.btn_location);
        ((TipDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // This time GPS is switched on before the return, so the permission request follows and
        // its explaining dialog is shown.
        gps(true);
        shadowOf(activity).receiveResult(next(true), 0, null);
        idle();
        assertEquals(PermissionUtil.LOCATION_PERMISSIONS[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionTipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aGrantedPermissionLocatesAndTheLocateButtonMovesThere() {
        open();
        click(R.id.btn_location);
        // Granting closes the permission tip dialog; the fix below is then delivered through the
        // shadow LocationManager.
        answerPermission(true);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(fix);
        idle();

        // The stored latitude is checked within 0.02 of the fix, not exactly; the name is fixed
        // and the city stays empty.
        assertEquals(39.9042, Application.myLocation.getLatitude(), 0.02);
        assertEquals("我的位置", Application.myLocation.getName());
        assertEquals("", CacheConfig.getCity());
        // The location shown on the map equals the stored myLocation exactly, and the accuracy is
        // carried through as 20.
        assertEquals(Application.myLocation.getLatitude(), map.getLocationData().latitude, 0);
        assertEquals(20f, map.getLocationData().accuracy, 0);

        // With a fix known, the locate button centres the map on it at zoom 14.
        click(R.id.btn_location);
        assertEquals(Application.myLocation.getLongitude(), map.getMapStatus().target.longitude, 0);
        assertEquals(14f, map.getMapStatus().zoom, 0);
    }

    @Test
    public void eitherHomeMapLocatesAgainOnANewView() {
        // The permission is granted before open, so no request gets in the way of the fixes below.
        grant();
        open();
        FragmentManager manager = activity.getSupportFragmentManager();
        // Covers both the screen's own home fragment and a com.lz.lzsj MainFragment. Each one is
        // placed in the container and then detached and attached, which gives it a new view, and a
        // fix must reach the map of that new view.
        for (Fragment home : new Fragment[]{manager.findFragmentById(R.id.container), new com.lz.lzsj.fragment.MainFragment()}) {
            manager.beginTransaction().replace(R.id.container, home).commitNow();
            manager.beginTransaction().detach(home).commitNow();
            manager.beginTransaction().attach(home).commitNow();
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.9042);
            fix.setLongitude(116.4074);
            shadowOf(locationManager()).simulateLocation(fix);
            idle();
            assertEquals(39.9042, ((MapView) home.requireView().findViewById(R.id.mapView)).getMap().getLocationData().latitude, 0.02);
        }
    }

    @Test
    public void noFixShowsTheToast() {
        // With the permission granted but GPS off, opening gets no fix and must show the toast
        // while myLocation stays at 0.
        grant();
        gps(false);
        open();
        assertEquals("无法获取到位置信息，请检查网络或定位是否打开", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Application.myLocation.getLatitude(), 0);
    }

    @Test
    public void deepZoomUnpaidPullsBackAndPromptsOnceButNotWithVip() throws InterruptedException {
        grant();
        open();
        // Without VIP, thirteen zoom-ins end at zoom 15 and the purchase prompt shows.
        click(R.id.ivZoomIn, 13);
        assertEquals(15f, map.getMapStatus().zoom, 0);
        GoumaiDialog prompt = (GoumaiDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("想要继续放大，请解锁VIP会员", ((TextView) prompt.findViewById(R.id.tvContent)).getText().toString());
        // Further zoom-ins while the prompt is up keep the zoom at 15 and show no second dialog.
        click(R.id.ivZoomIn, 4);
        assertEquals(15f, map.getMapStatus().zoom, 0);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // buyVip comes from AppTestBase. After it, a fresh screen lets zoom go all the way to the
        // map's maximum.
        buyVip("vip", "123456");
        open();
        click(R.id.ivZoomIn, 16);
        assertEquals(map.getMaxZoomLevel(), map.getMapStatus().zoom, 0);
    }

    @Test
    public void thePromptSendsToLoginAndOnToPurchaseEachTimeItShows() {
        grant();
        open();
        for (int shown = 0; shown < 2; shown++) {
            // The first pass needs thirteen zoom-ins to reach the cap. The second pass starts at
            // 15, so four more are enough to raise the prompt again after it was closed.
            click(R.id.ivZoomIn, shown == 0 ? 13 : 4);
            GoumaiDialog prompt = (GoumaiDialog) ShadowDialog.getLatestDialog();
            prompt.findViewById(R.id.cardGoVip).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted());
            // Logged out, the purchase card goes to login first; the login event then sends the
            // user on to purchase and closes the prompt.
            EventBus.getDefault().post(new LoginSucceedEvent());
            assertEquals(PayVipActivity.class.getName(), nextStarted());
            assertFalse(prompt.isShowing());
            idle();
        }
        // Login data holding a token counts as logged in, so the card goes straight to purchase.
        CacheUtils.setLoginData(new Gson().fromJson("{token:'t'}", LoginVO.class));
        click(R.id.ivZoomIn, 4);
        ShadowDialog.getLatestDialog().findViewById(R.id.cardGoVip).performClick();
        assertEquals(PayVipActivity.class.getName(), nextStarted());
    }

    @Test
    public void theButtonsOpenTheirScreensSearchOnlyOncePermitted() {
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.global).getVisibility());
        click(R.id.vr);
        Intent vr = shadowOf(activity).getNextStartedActivity();
        assertEquals(JiejingActivity.class.getName(), vr.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of matching.
        assertEquals(2, vr.getIntExtra("type", -1));
        click(R.id.setting);
        assertEquals(MeActivity.class.getName(), nextStarted());
        click(R.id.vista);
        assertEquals(VistaAllActivity.class.getName(), nextStarted());

        // Search waits for the location permission: nothing opens until it is granted, and then
        // search opens and location updates are registered.
        click(R.id.searchLayout);
        assertNull(nextStarted());
        answerPermission(true);
        assertEquals(SearchAddressActivity.class.getName(), nextStarted());
        assertFalse(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
        click(R.id.ivRanging);
        assertEquals(RouteActivity.class.getName(), nextStarted());
        click(R.id.ivArea);
        assertEquals(PlanimeteringActivity.class.getName(), nextStarted());
    }

    @Test
    public void aPermanentDenialOpensTheAppSettingsAndLocatesOnReturn() {
        open();
        click(R.id.searchLayout);
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        // With a rationale allowed for every permission, the denial is not treated as permanent,
        // so no settings screen is opened.
        for (String permission : PermissionUtil.LOCATION_PERMISSIONS) {
            packageManager.setShouldShowRequestPermissionRationale(permission, true);
        }
        answerPermission(false);
        assertNull(next(true));

        click(R.id.searchLayout);
        // Without a rationale for the first permission, the next denial counts as permanent: app
        // details settings open and no location listener is registered.
        packageManager.setShouldShowRequestPermissionRationale(PermissionUtil.LOCATION_PERMISSIONS[0], false);
        answerPermission(false);
        Intent settings = next(true);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());

        // Granted while in settings, the return from settings registers location updates.
        grant();
        shadowOf(activity).receiveResult(settings, 0, null);
        idle();
        assertFalse(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
    }
}
