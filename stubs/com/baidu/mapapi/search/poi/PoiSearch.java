// Stand-in for the Baidu search SDK's POI search (a Baidu service): the POIs in pois.json whose name
// holds the keyword, those of the city first (others after them), one page of
// them, answered on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        PoiInfo[] all = new Gson().fromJson(new InputStreamReader(
                PoiSearch.class.getResourceAsStream("/com/baidu/mapapi/search/pois.json"), StandardCharsets.UTF_8), PoiInfo[].class);
        List<PoiInfo> found = new ArrayList<>();
        List<PoiInfo> elsewhere = new ArrayList<>();
        for (int i = 0; i < all.length; i++) {
            PoiInfo poi = all[i];
            // The uid is the entry's index in pois.json rather than the service's own POI
            // identifier, so it can change if the file is reordered.
            poi.uid = String.valueOf(i);
            if (poi.name.contains(option.keyword)) {
                boolean inCity = "全国".equals(option.city) || poi.city.contains(option.city) || option.city.contains(poi.city);
                (inCity ? found : elsewhere).add(poi);
            }
        }
        found.addAll(elsewhere);
        int from = option.pageNum * option.pageCapacity;
        List<PoiInfo> page = from < found.size()
                ? new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity))) : null;
        MAIN.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(new PoiResult(page));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
