package com.lz.wllz.common.vo;

import com.sl.sxtnet.common.vo.OpenTypeEnum;
import com.sl.sxtnet.util.updata.ScenicSpotPosterDto;

import java.util.List;

/**
 * A scenic spot as the backend lists it.
 */
public class ScenicSpot {
    private String title;
    private String description;
    private String url;
    private String poster;
    private boolean international;
    private OpenTypeEnum openType;
    private String tags;
    private boolean userUpload;
    private List<ScenicSpotPosterDto> posters;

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
