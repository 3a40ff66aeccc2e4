package com.sl.sxtnet.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * Typed values in the default shared preferences; the default's type picks the getter.
 */
public class SharePreferenceUtils {

    public static Object get(String key, Object def) {
        SPUtils sp = SPUtils.getInstance();
        if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        return sp.getString(key, def == null ? null : def.toString());
    }

    public static void put(String key, Object value) {
        SPUtils sp = SPUtils.getInstance();
        if (value instanceof Boolean) {
            sp.put(key, (Boolean) value);
        } else if (value instanceof Integer) {
            sp.put(key, (Integer) value);
        } else if (value instanceof Long) {
            sp.put(key, (Long) value);
        } else if (value instanceof Float) {
            sp.put(key, (Float) value);
        } else {
            sp.put(key, value == null ? null : value.toString());
        }
    }
}
