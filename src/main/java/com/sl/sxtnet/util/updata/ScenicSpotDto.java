/*
 * Holds one scenic spot's text fields, two flags, an OpenTypeEnum value, a tags string and a list
 * of ScenicSpotPosterDto entries, all assigned once through the constructor.
 */
package com.sl.sxtnet.util.updata;

import com.sl.sxtnet.common.vo.OpenTypeEnum;

import java.util.List;

public class ScenicSpotDto {
    private String title;
    private String description;
    private String url;
    private String poster;
    private boolean international;
    private OpenTypeEnum openType;
    private String tags;
    private boolean userUpload;
    private List<ScenicSpotPosterDto> posters;

    public ScenicSpotDto(String title, String description, String url, String poster, boolean international, OpenTypeEnum openType, String tags, boolean userUpload, List<ScenicSpotPosterDto> posters) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.poster = poster;
        this.international = international;
        this.openType = openType;
        this.tags = tags;
        this.userUpload = userUpload;
        // The field holds the same list object the caller passed, so later changes made through
        // the caller's reference are visible here.
        this.posters = posters;
    }
}
