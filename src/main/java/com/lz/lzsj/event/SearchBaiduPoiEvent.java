/*
 * Event carrying a list of PoiBean results on top of the base success, result and response fields.
 */
package com.lz.lzsj.event;

import com.sl.sxtvista.bean.PoiBean;

import java.util.List;

public class SearchBaiduPoiEvent extends BaseMessageEvent {

    private List<PoiBean> list;

    public List<PoiBean> getList() {
        return list;
    }

    /**
     * Returns this so the setter can be chained onto construction.
     */
    public SearchBaiduPoiEvent setList(List<PoiBean> list) {
        this.list = list;
        return this;
    }
}
