/*
 * Loads a URL in a WebView with JavaScript on and shows the "title" extra above it.
 * startWithLatLng builds the URL from the MAP_API_URL metadata, a panorama path and the
 * coordinates, start adds a fixed title, and every route ends in startWithUrl.
 */
package com.sl.sxtvista.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qiuhua.jiejin.R;
import com.sl.sxtnet.util.PublicUtil;
import com.sl.sxtvista.base.BaseActivity;

/**
 * A street-view page under its title: a given URL, or the page for a point from the map service
 * the MAP_API_URL setting names.
 */
public class WebViewBaiduActivity extends BaseActivity<ViewDataBinding> {

    public static void startWithUrl(Context context, String url, String title) {
        context.startActivity(new Intent(context, WebViewBaiduActivity.class).putExtra("url", url).putExtra("title", title));
    }

    public static void startWithLatLng(Context context, double lat, double lng, String title) {
        // The metadata value is joined as is, so it must end with a slash; e.g. lat 39.9 and lng
        // 116.4 give the base followed by panorama?lat=39.9&lng=116.4.
        startWithUrl(context, PublicUtil.metadata(context, "MAP_API_URL") + "panorama?lat=" + lat + "&lng=" + lng, title);
    }

    public static void start(Context context, double lat, double lng) {
        startWithLatLng(context, lat, lng, "街景");
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        // Views are looked up with findViewById because the binding type here is the generic
        // ViewDataBinding.
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
