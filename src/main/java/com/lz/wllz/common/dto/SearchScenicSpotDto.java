package com.lz.wllz.common.dto;

/**
 * Asks for one page of scenic spots, filtered by keyword, the international flag and the open type.
 */
public class SearchScenicSpotDto {
    private String keyword;
    private Boolean international;
    private String openType;
    private int pageIndex;
    private int pageSize;

    public SearchScenicSpotDto(String keyword, Boolean international, String openType, int pageIndex, int pageSize) {
        this.keyword = keyword;
        this.international = international;
        this.openType = openType;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
