/*
 * Wraps a single url string for one poster entry, set by the constructor.
 */
package com.sl.sxtnet.util.updata;

public class ScenicSpotPosterDto {
    private String url;

    public ScenicSpotPosterDto(String url) {
        this.url = url;
    }

}
