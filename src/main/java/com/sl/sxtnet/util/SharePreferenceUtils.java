/*
 * Reads and writes a preference through SPUtils' default instance, casting both the default and
 * the stored value to Boolean, so any other value type throws ClassCastException.
 */
package com.sl.sxtnet.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * Boolean values in the default shared preferences.
 */
public class SharePreferenceUtils {

    public static Object get(String key, Object def) {
        SPUtils sp = SPUtils.getInstance();
        return sp.getBoolean(key, (Boolean) def);
    }

    public static void put(String key, Object value) {
        SPUtils sp = SPUtils.getInstance();
        sp.put(key, (Boolean) value);
    }
}
