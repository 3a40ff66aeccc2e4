package com.sl.sxtnet.common.vo;

/**
 * How a scenic spot's url opens: a VR panorama page or a Baidu street-view page.
 */
public enum OpenTypeEnum {
    VR, BAIDU
}
