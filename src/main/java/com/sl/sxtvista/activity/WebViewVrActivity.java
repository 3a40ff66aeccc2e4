/*
 * Reuses the parent's web page screen unchanged; start only sends the url and title extras to this
 * subclass instead of the parent.
 */
package com.sl.sxtvista.activity;

import android.content.Context;
import android.content.Intent;

/**
 * A VR panorama page under its title.
 */
public class WebViewVrActivity extends WebViewBaiduActivity {

    public static void start(Context context, String url, String title) {
        context.startActivity(new Intent(context, WebViewVrActivity.class).putExtra("url", url).putExtra("title", title));
    }
}
