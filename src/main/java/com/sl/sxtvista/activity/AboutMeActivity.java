/*
 * Shows the about screen; the back icon closes it and the version text comes from the build's
 * VERSION_NAME, set once in initView.
 */
package com.sl.sxtvista.activity;

import android.os.Bundle;

import com.lz.lzsj.BuildConfig;
import com.qiuhua.jiejin.R;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityAboutMeBinding;

/**
 * The app's name and version.
 */
public class AboutMeActivity extends BaseActivity<ActivityAboutMeBinding> {

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initView() {
        viewBinding.ivBack.setOnClickListener(v -> finish());
        viewBinding.tvVersion.setText("版本号：" + BuildConfig.VERSION_NAME);
    }
}
