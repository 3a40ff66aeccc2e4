/*
 * A scenic spot parsed by Gson: a title, a poster image, a url whose openType tells how to open
 * it, and its tags as one string.
 */
package com.lz.wllz.common.vo;

import com.sl.sxtnet.common.vo.OpenTypeEnum;

/**
 * A scenic spot as the backend lists it.
 */
public class ScenicSpot {
    private String title;
    private String url;
    private String poster;
    private OpenTypeEnum openType;
    private String tags;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPoster() {
        return poster;
    }

    public OpenTypeEnum getOpenType() {
        return openType;
    }

    public String getTags() {
        return tags;
    }
}
