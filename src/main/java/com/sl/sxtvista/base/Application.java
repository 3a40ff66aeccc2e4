package com.sl.sxtvista.base;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.sl.sxtvista.bean.PoiBean;

/**
 * Holds the application context and the last location fix for the whole app.
 */
public class Application extends android.app.Application {
    private static Context context;

    /**
     * Never null; a latitude of 0 means no fix yet.
     */
    public static PoiBean myLocation = new PoiBean();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
