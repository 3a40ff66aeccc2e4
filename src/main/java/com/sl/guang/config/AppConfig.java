/*
 * Reads screen texts and visibility switches from the server configs in the cached login data.
 * Each call reads the cache again, so it reflects the configs saved last.
 */
package com.sl.guang.config;

import com.sl.sxtnet.CacheUtils;

/**
 * Texts and switches the server configs set for the screens; hidden and empty by default.
 */
public class AppConfig {

    private static String config(String key) {
        // A missing key gives an empty string.
        return CacheUtils.getLoginData().getConfig(key, "");
    }

    private static boolean isOn(String key) {
        // Parsed with Boolean.parseBoolean, so only "true" in any letter case turns a switch on; a
        // missing key or any other value is off.
        return CacheUtils.getLoginData().getConfigBoolean(key, false);
    }

    public static boolean isTipVisible() {
        return isOn("tipVisible");
    }

    public static CharSequence getTipText() {
        return config("tipText");
    }

    public static boolean isLabelVisible() {
        return isOn("labelVisible");
    }

    public static CharSequence getLabelText() {
        return config("labelText");
    }

    public static boolean isShowNotice() {
        return isOn("showNotice");
    }

    public static CharSequence getNoticeText() {
        return config("noticeText");
    }

    public static boolean isPlateLicenseVisible() {
        return isOn("plateLicenseVisible");
    }

    public static CharSequence getPlateLicenseText() {
        return config("plateLicenseText");
    }

    public static String getBaiduCloudId() {
        return config("baiduCloudId");
    }
}
