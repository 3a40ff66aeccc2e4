/*
 * Pairs a path string with a list of ScenicSpotDto records, keeping both references exactly as the
 * constructor receives them.
 */
package com.sl.sxtnet.util.updata;

import java.util.List;

public class ImportScenicSpotDto {
    private String path;
    private List<ScenicSpotDto> data;

    public ImportScenicSpotDto(String path, List<ScenicSpotDto> data) {
        this.path = path;
        this.data = data;
    }
}
