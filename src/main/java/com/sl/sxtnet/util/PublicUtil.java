/*
 * Helpers for reading manifest meta-data, converting dp to pixels, getting the app's label and
 * rounding half up.
 */
package com.sl.sxtnet.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PublicUtil {

    /**
     * A manifest meta-data value, or "" when it is missing.
     */
    public static String metadata(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.get(key) != null) {
                // String.valueOf also covers meta-data stored as numbers or booleans, not only
                // strings.
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int dip2Px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest, away from zero. At density 2.0, 1.3dp gives 2.6+0.5, which truncates
        // to 3, and -1.3dp gives -2.6-0.5, which truncates to -3.
        return (int) (dpValue * scale + (dpValue < 0 ? -0.5f : 0.5f));
    }

    public static String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    /**
     * Rounds half up to the given number of decimals and keeps them, so 1 with 1 digit is 1.0.
     */
    public static BigDecimal round(double value, int digits) {
        // valueOf works from the double's shortest decimal string, so 2.675 rounds to 2.68 rather
        // than to the 2.67 its binary value would give.
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP);
    }
}
