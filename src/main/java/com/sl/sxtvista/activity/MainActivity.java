package com.sl.sxtvista.activity;

import android.os.Bundle;

import com.qiuhua.jiejin.R;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityMainBinding;

/**
 * Hosts the home map.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
    }
}
