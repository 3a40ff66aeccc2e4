/*
 * Checks the two measuring screens, one for a route and one for an area, by tapping pixel
 * positions on the map view. A simulated location fix comes first and centres the map at zoom 15,
 * so every tap distance converts to ground metres through L. Each screen first shows a hint
 * dialog, which open() confirms. The shared helpers feed location fixes through the shadow
 * LocationManager and read the screen's own texts apart from the same-id text shown in the map's
 * info window.
 */
package com.sl.sxtvista.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.qiuhua.jiejin.R;
import com.sl.sxtvista.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeasuringTest extends AppTestBase {
    // Ground metres of 100 px at zoom 15 and latitude 30 under the map's web scale (256 px world at zoom 0).
    private static final double L = 100 * Math.toRadians(360.0 / 256 / Math.pow(2, 15)) * 6371008.8 * Math.cos(Math.toRadians(30));
    private static final float CX = 160, CY = 235; // the map view's centre (320x470)

    /**
     * The hint keeps showing on every new screen until it is answered positively once, and the
     * answer outlives the activity instance. Both screens go through the same check in turn.
     */
    @Test
    public void hintShowsUntilConfirmed() {
        for (Class<? extends Activity> screen : List.of(RouteActivity.class, PlanimeteringActivity.class)) {
            for (int i = 0; i < 2; i++) {
                // Resetting the shadow dialogs means getLatestDialog only sees what this opening
                // shows, so a null result proves that no hint appeared.
                ShadowDialog.reset();
                Robolectric.buildActivity(screen).setup();
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
            }
            answer(AlertDialog.BUTTON_POSITIVE);
            ShadowDialog.reset();
            Robolectric.buildActivity(screen).setup();
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void routeSumsTappedPointsUndoesAndClears() {
        RouteActivity route = open(RouteActivity.class);
        MapView mapView = route.findViewById(R.id.mapView);
        AMap map = mapView.getMap();
        fix(30, 120);
        assertEquals("当前位置：120.000000,30.000000", text(route, R.id.tvLocation));
        assertEquals("地图中心：120.000000,30.000000", text(route, R.id.tvMapCenter));
        // The three taps form an L shape of two 100 px legs, so the sum is 2L, about 826.5 m. The
        // map info window repeats the screen's distance text.
        tap(mapView, CX, CY);
        tap(mapView, CX + 100, CY);
        tap(mapView, CX + 100, CY - 100);
        assertEquals(2 * L, metres(text(route, R.id.tvDistance)), 0.1);
        assertEquals(text(route, R.id.tvDistance), infoWindow(mapView).getText().toString());
        // The last polyline holds all tapped points, and the second marker uses the route-dot
        // drawable.
        assertEquals(3, map.polylines.get(map.polylines.size() - 1).points.size());
        assertEquals(R.drawable.route_survey_dot_map, map.markers.get(1).icon.resId);

        View window = infoWindow(mapView);
        // Tapping inside the info window removes the last point instead of adding one, which
        // leaves two markers and a distance of L.
        tap(mapView, window.getLeft() + 1, window.getTop() + 1);
        assertEquals(2, map.markers.size());
        assertEquals(L, metres(text(route, R.id.tvDistance)), 0.1);
        assertEquals(text(route, R.id.tvDistance), infoWindow(mapView).getText().toString());

        tap(mapView, CX + 100, CY - 100);
        tap(mapView, CX, CY - 100);
        // Three legs of L make about 1239.8 m, and any distance of 1000 m or more is shown in km
        // with one decimal.
        assertEquals("1.2km", text(route, R.id.tvDistance));

        route.findViewById(R.id.btnClear).performClick();
        // Clear asks for confirmation first; only the positive button empties markers, polylines
        // and the info window children of the map view.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("0.0m", text(route, R.id.tvDistance));
        assertTrue(map.markers.isEmpty() && map.polylines.isEmpty());
        assertEquals(0, mapView.getChildCount());
    }

    @Test
    public void areaShowsPerimeterAreaAndMuAndClears() {
        PlanimeteringActivity area = open(PlanimeteringActivity.class);
        MapView mapView = area.findViewById(R.id.mapView);
        AMap map = mapView.getMap();
        fix(30, 120);
        tap(mapView, CX, CY);
        tap(mapView, CX + 100, CY);
        // The right triangle with legs L and L has a hypotenuse of √2·L. The perimeter is about
        // 1411 m and the area is L²/2, about 85,400 m².
        tap(mapView, CX + 100, CY + 100);
        assertEquals(1, map.polygons.size());
        assertEquals((2 + Math.sqrt(2)) * L, metres(text(area, R.id.tvPlaninetrDistance)), 0.1);
        assertArea(area, "m²", L * L / 2);

        // Zoomed out 4 steps a tap spans 16 times the ground: a quadrilateral of 8.5 L².
        for (int i = 0; i < 4; i++) {
            area.findViewById(R.id.zoomOutButton).performClick();
        }
        // At zoom 11 the new tap lies 1600 zoom-15 pixels below the centre, that is 16L. The
        // corners (0,0),(L,0),(L,L),(0,16L) give a perimeter of 18L+hypot(L,15L) and, by the
        // shoelace sum 0+1+16+0 over 2, an area of 8.5L², about 1.45 km².
        tap(mapView, CX, CY + 100);
        assertEquals(18 * L + Math.hypot(L, 15 * L), metres(text(area, R.id.tvPlaninetrDistance)), 0.5);
        assertArea(area, "km²", 8.5 * L * L);

        area.findViewById(R.id.clearButton).performClick();
        // The negative answer keeps all four points; the positive one resets both texts to zero
        // and drops markers and polygon.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(4, map.markers.size());
        area.findViewById(R.id.clearButton).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("0.0m      0.0km", text(area, R.id.tvPlaninetrDistance));
        assertEquals("0.00m²  0.00亩", text(area, R.id.tvPlaninetrArea));
        assertTrue(map.markers.isEmpty() && map.polygons.isEmpty());
        tap(mapView, CX, CY);
        // After clearing, a single tap already creates a polygon holding that one point.
        assertEquals(1, map.polygons.get(0).points.size());
    }

    @Test
    public void locateTypeAndZoomButtonsActOnTheMap() {
        mapButtons(open(RouteActivity.class), R.id.btnLocate, R.id.btnMapType, R.id.btnZoomIn, R.id.btnZoomOut);
        mapButtons(open(PlanimeteringActivity.class), R.id.moveToMyLocation, R.id.ivMapTypeChange, R.id.zoomInButton, R.id.zoomOutButton);
    }

    /**
     * Shared by both screens, which use different ids for the same four buttons. Locating before
     * any fix only gives a toast. The first fix centres the map and later fixes don't. Zoom moves
     * one step from 15. Locating recentres on the newest fix and resets the zoom to 15. The type
     * button toggles between satellite and normal.
     */
    private void mapButtons(Activity screen, int locate, int type, int zoomIn, int zoomOut) {
        AMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
        screen.findViewById(locate).performClick();
        assertEquals("还未获取到定位", ShadowToast.getTextOfLatestToast());
        fix(30, 120);
        assertEquals(30, map.camera.target.latitude, 1e-9);
        fix(31, 121); // the first fix alone centres the map
        assertEquals(30, map.camera.target.latitude, 1e-9);
        screen.findViewById(zoomIn).performClick();
        assertEquals(16, map.camera.zoom, 0);
        screen.findViewById(zoomOut).performClick();
        screen.findViewById(zoomOut).performClick();
        assertEquals(14, map.camera.zoom, 0);
        screen.findViewById(locate).performClick();
        assertEquals(31, map.camera.target.latitude, 1e-9);
        assertEquals(121, map.camera.target.longitude, 1e-9);
        assertEquals(15, map.camera.zoom, 0);
        screen.findViewById(type).performClick();
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        screen.findViewById(type).performClick();
        assertEquals(AMap.MAP_TYPE_NORMAL, map.getMapType());
    }

    /**
     * Builds the screen and confirms its hint dialog, so the tests start on a bare map.
     */
    private <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        answer(AlertDialog.BUTTON_POSITIVE);
        return activity;
    }

    /**
     * Idling the main looper runs whatever the click posted, such as clearing the map, before the
     * caller asserts.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the screens ask for a fix every 5 s
        // The timestamp is set after the clock was advanced, so the fix carries the current
        // elapsed time.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Idling delivers the simulated fix to the screen's listener before the caller checks the
        // texts or the camera.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A down and an up at the same point and time make a tap with no movement.
     */
    private static void tap(View mapView, float x, float y) {
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The info window inside the map view uses the same id as the screen's distance text.
     */
    private static TextView infoWindow(MapView mapView) {
        return mapView.findViewById(R.id.tvDistance);
    }

    // A text of the screen, not of an info window on the map.
    private static String text(Activity screen, int id) {
        // Only the direct children of the map view's parent are searched, so a same-id view nested
        // inside the map is never found. A missing id fails the test.
        ViewGroup root = (ViewGroup) screen.findViewById(R.id.mapView).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return ((TextView) root.getChildAt(i)).getText().toString();
            }
        }
        throw new AssertionError("no view " + id);
    }

    private static double metres(String text) {
        // Takes the number before the first "m"; for example "1411.0m      1.4km" gives 1411.0. It
        // is meant only for texts that start with a metre value.
        return Double.parseDouble(text.trim().split("m")[0]);
    }

    private static void assertArea(Activity screen, String unit, double m2) {
        // The expected text holds the value in the given unit, two spaces, then mu with its unit
        // mark.
        Matcher m = Pattern.compile("([\\d.]+)" + unit + "  ([\\d.]+)亩").matcher(text(screen, R.id.tvPlaninetrArea));
        assertTrue(m.matches());
        // A km² value is compared after dividing by 1e6. The tolerance is 0.1 % of the value plus
        // 0.01 for the displayed rounding.
        assertEquals(m2 / (unit.equals("km²") ? 1e6 : 1), Double.parseDouble(m.group(1)), m2 * 1e-3 / (unit.equals("km²") ? 1e6 : 1) + 0.01);
        // Mu is checked as square metres times 0.0015; for L²/2 that is about 128.1.
        assertEquals(m2 * 0.0015, Double.parseDouble(m.group(2)), m2 * 1e-3 * 0.0015 + 0.01);
    }
}
