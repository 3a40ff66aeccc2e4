/*
 * Checks which of three map apps are installed, lists only those by name in an AlertDialog, and on
 * a pick builds that app's navigation URI from the POI and starts it as an ACTION_VIEW intent
 * bound to that app's package. setPoi must be called before the user picks, since naviIntent reads
 * the POI at that moment.
 */
package com.sl.sxtvista.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sl.sxtvista.bean.PoiBean;
import com.sl.sxtvista.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the installed map apps and starts the chosen one's navigation to the POI (GCJ-02, as the
 * POI screen takes it).
 */
public class NaviDialog {
    /**
     * NAMES and PACKAGES are parallel arrays: index i names and identifies the same app, and
     * naviIntent branches on that index.
     */
    private static final String[] NAMES = {"百度地图", "高德地图", "腾讯地图"};
    private static final String[] PACKAGES = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};
    private final Activity activity;
    private PoiBean poi;

    public NaviDialog(Activity activity) {
        this.activity = activity;
    }

    public void setPoi(PoiBean poi) {
        this.poi = poi;
    }

    public void show() {
        List<Integer> installed = new ArrayList<>();
        // getPackageInfo throws NameNotFoundException for a missing package, so reaching add means
        // the app is installed; its index is kept, not its name.
        for (int i = 0; i < PACKAGES.length; i++) {
            try {
                activity.getPackageManager().getPackageInfo(PACKAGES[i], 0);
                installed.add(i);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        // With none installed, a toast is shown and no dialog opens.
        if (installed.isEmpty()) {
            ToastUtil.show("请先安装百度地图、高德地图或腾讯地图");
            return;
        }
        String[] items = new String[installed.size()];
        // installed maps list position to app index: if only apps 1 and 2 are present, items holds
        // NAMES[1] and NAMES[2], and a pick of 0 navigates with app 1.
        for (int i = 0; i < items.length; i++) {
            items[i] = NAMES[installed.get(i)];
        }
        new AlertDialog.Builder(activity).setTitle("选择地图导航")
                .setItems(items, (dialog, which) -> activity.startActivity(naviIntent(installed.get(which))))
                .show();
    }

    private Intent naviIntent(int app) {
        // Only the name is URI-encoded; the coordinates are inserted as their plain string form.
        String name = Uri.encode(poi.getName());
        String latLng = poi.getLatitude() + "," + poi.getLongitude();
        String src = activity.getPackageName();
        String uri;
        // Index 0 gets a latlng pair with coord_type given, 1 gets separate dlat and dlon
        // parameters, and any other index, here only 2, gets a tocoord pair.
        if (app == 0) {
            uri = "baidumap://map/direction?destination=name:" + name + "|latlng:" + latLng + "&coord_type=gcj02&mode=driving&src=" + src;
        } else if (app == 1) {
            uri = "amapuri://route/plan/?dlat=" + poi.getLatitude() + "&dlon=" + poi.getLongitude() + "&dname=" + name + "&dev=0&t=0&sourceApplication=" + src;
        } else {
            uri = "qqmap://map/routeplan?type=drive&to=" + name + "&tocoord=" + latLng + "&referer=" + src;
        }
        // setPackage keeps the intent from resolving to another app that handles the same scheme.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(PACKAGES[app]);
    }
}
