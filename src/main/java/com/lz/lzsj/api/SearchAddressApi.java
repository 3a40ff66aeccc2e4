/*
 * Runs place searches and delivers results only by posting the caller's BaseMessageEvent on
 * EventBus, never through a return value. The entry point picks one of two backends: an HTTP query
 * parsed with Gson and run on the network executor, or the Baidu map SDK's city POI search with
 * its callback. Both fill the same event object, setting success and, on success, a DataResponse
 * holding a list of PoiBean. On the failure paths, result is set to "search". Items without a
 * location are dropped, so a successful event can still hold an empty list.
 */
package com.lz.lzsj.api;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.sl.guang.config.AppConfig;
import com.sl.sxtvista.bean.PoiBean;
import com.lz.lzsj.bean.SearchBaiduPoiBean;
import com.lz.lzsj.event.BaseMessageEvent;
import com.lz.lzsj.util.Constant;
import com.sl.sxtnet.AppExecutors;
import com.sl.sxtnet.DataResponse;
import com.lz.wllz.util.GsonUtil;
import com.lz.wllz.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：搜索api
 */
public class SearchAddressApi {
    /**
     * Same as the full overload, with an empty province.
     */
    public static void search(boolean isInternational, String key, String city, int page, int number, BaseMessageEvent baseMessageEvent) {
        search(isInternational, key, city, "", page, number, baseMessageEvent);
    }

    /**
     * International requests ignore city, province, page and number. Otherwise, a Taiwan province
     * or a key naming Macau, Hong Kong or Taiwan goes to the HTTP backend with the city.
     * Everything else uses the SDK search, the only path that honours page and number.
     */
    public static void search(boolean isInternational, String key, String city, String province, int page, int number, BaseMessageEvent baseMessageEvent) {
        if (isInternational) {
            //查询国际的api
            searchBaiduWorldApi(true, key, "", baseMessageEvent);
            return;
        }
        if ("台湾".equals(province) || "台湾省".equals(province) || "澳门".equals(key) || "香港".equals(key)
                || "台湾".equals(key) || "台湾省".equals(key)) {
            searchBaiduWorldApi(false, key, city, baseMessageEvent);
        } else {
            searchPoiInCityByBaidu(key, city, page, number, baseMessageEvent);
        }
    }

    /**
     * 调用百度国际版api
     */
    public static void searchBaiduWorldApi(boolean isInternational, String key, String city, BaseMessageEvent baseMessageEvent) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    //钓鱼岛判断
                    if (isInternational && "钓鱼岛".equals(key.replace(" ", ""))) {
                        EventBus.getDefault().post(baseMessageEvent);
                        return;
                    }
                    String url;
                    // The international flag picks the URL builder: the key only, or the key plus
                    // the city.
                    if (isInternational) {
                        url = Constant.getBaiduSearchUrl(key);
                    } else {
                        url = Constant.getBaiduDomesticSearchUrl(key, city);
                    }
                    String json = HttpUtil.getJson(url);
                    SearchBaiduPoiBean searchBaiduPoiBean = GsonUtil.fromJson(json, SearchBaiduPoiBean.class);
                    // A null parse, a non-zero status or a null result list all fall through to
                    // the failure post below, as does any exception.
                    if (searchBaiduPoiBean != null && searchBaiduPoiBean.getStatus() == 0) {
                        List<SearchBaiduPoiBean.ResultBean> result = searchBaiduPoiBean.getResult();
                        if (result != null) {
                            List<PoiBean> poiBeanList = new ArrayList<>();
                            // Names that contain any comma-separated entry of this setting are
                            // skipped; with entries A,B, a result named "XB Park" is dropped. When
                            // the setting is empty, a built-in single name is used instead.
                            String keys = AppConfig.getBaiduCloudId();
                            if(TextUtils.isEmpty(keys)){
                                keys = "明治神宫";
                            }
                            //遍历 过滤百度云id
                            for (int i = 0; i < result.size(); i++) {
                                PoiBean poiBean = new PoiBean();
                                SearchBaiduPoiBean.ResultBean resultData = result.get(i);
                                if (resultData != null) {
                                    String name = resultData.getName();
                                    boolean isHave = false;
                                    String[] baiduKeys = keys.split(",");
                                    for (int j = 0; j < baiduKeys.length; j++) {
                                        if (name.contains(baiduKeys[j])) {
                                            isHave = true;
                                            break;
                                        }
                                    }
                                    if (isHave) {
                                        continue;
                                    }
                                    poiBean.setName(name);
                                    poiBean.setAddress(resultData.getAddress());
                                    // Results without a location are dropped here, after the name
                                    // filter has run.
                                    if (resultData.getLocation() != null) {
                                        poiBean.setLatitude(resultData.getLocation().getLat());
                                        poiBean.setLongitude(resultData.getLocation().getLng());
                                        poiBean.setCity(resultData.getCity());
                                        poiBean.setWorld(isInternational);
                                        poiBeanList.add(poiBean);
                                    }
                                }
                            }
                            // The caller's own event object is mutated and posted, so the caller
                            // gets back the same instance it passed in.
                            baseMessageEvent.success = true;
                            DataResponse<List<PoiBean>> objectDataResponse = new DataResponse<>();
                            objectDataResponse.setData(poiBeanList);
                            baseMessageEvent.response = objectDataResponse;
                            EventBus.getDefault().post(baseMessageEvent);
                            return;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                baseMessageEvent.success = false;
                baseMessageEvent.result = "search";
                EventBus.getDefault().post(baseMessageEvent);
            }
        });
    }

    /**
     * 百度城市内搜索
     */
    public static void searchPoiInCityByBaidu(String key, String city, int page, int number, BaseMessageEvent baseMessageEvent) {
        // A fresh SDK instance is made for each call and destroyed in the POI-result callback,
        // after the event is posted.
        PoiSearch poiSearch = PoiSearch.newInstance();
        PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption();
        // An empty or null city falls back to a nationwide search, and cityLimit(false) lets
        // results come from outside the named city.
        poiCitySearchOption.city(TextUtils.isEmpty(city) ? "全国" : city);
        poiCitySearchOption.keyword(key).pageNum(page).pageCapacity(number).isReturnAddr(true).cityLimit(false);
        // Only the POI-result callback does any work; the detail and indoor callbacks are left
        // empty.
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null result, a null list or an empty list counts as failure. A non-empty list
                // whose entries all lack a location still reports success, with an empty list.
                if (poiResult != null && poiResult.getAllPoi() != null && !poiResult.getAllPoi().isEmpty()) {
                    List<PoiBean> poiBeanList = new ArrayList<>();
                    List<PoiInfo> allPoi = poiResult.getAllPoi();
                    for (PoiInfo p : allPoi) {
                        PoiBean poiBean = new PoiBean();
                        poiBean.setCity(p.city);
                        poiBean.setUid(p.uid);
                        poiBean.setAddress(p.address);
                        poiBean.setName(p.name);
                        // The phone number is stored in the info field.
                        poiBean.setInfo(p.phoneNum);
                        if (p.location != null) {
                            poiBean.setLatitude(p.location.latitude);
                            poiBean.setLongitude(p.location.longitude);
                            poiBeanList.add(poiBean);
                        }
                    }
                    DataResponse<List<PoiBean>> objectDataResponse = new DataResponse<>();
                    objectDataResponse.setData(poiBeanList);
                    baseMessageEvent.success = true;
                    baseMessageEvent.response = objectDataResponse;
                    EventBus.getDefault().post(baseMessageEvent);
                } else {
                    baseMessageEvent.success = false;
                    baseMessageEvent.result = "search";
                    EventBus.getDefault().post(baseMessageEvent);
                }
                poiSearch.destroy();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        poiSearch.searchInCity(poiCitySearchOption);
    }
}
