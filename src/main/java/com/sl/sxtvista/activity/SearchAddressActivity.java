package com.sl.sxtvista.activity;

import android.os.Bundle;

import com.qiuhua.jiejin.R;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivitySearchAddressBinding;

/**
 * The POI search (a bare screen until its issue fills it).
 */
public class SearchAddressActivity extends BaseActivity<ActivitySearchAddressBinding> {

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_address;
    }

    @Override
    protected void initView() {
    }
}
