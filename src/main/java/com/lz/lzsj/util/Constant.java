package com.lz.lzsj.util;

import android.net.Uri;

import com.sl.sxtnet.util.PublicUtil;
import com.sl.sxtvista.base.Application;

/**
 * The map web service's place search URLs, at the MAP_API_URL setting.
 */
public class Constant {

    private static String mapApiUrl() {
        return PublicUtil.metadata(Application.getContext(), "MAP_API_URL");
    }

    /**
     * Places abroad.
     */
    public static String getBaiduSearchUrl(String key) {
        return mapApiUrl() + "place_abroad/v1/search?output=json&region=" + Uri.encode("全球") + "&query=" + Uri.encode(key);
    }

    /**
     * Places at home, those of the city first.
     */
    public static String getBaiduDomesticSearchUrl(String key, String city) {
        return mapApiUrl() + "place/v2/search?output=json&region=" + Uri.encode(city == null ? "" : city) + "&query=" + Uri.encode(key);
    }
}
