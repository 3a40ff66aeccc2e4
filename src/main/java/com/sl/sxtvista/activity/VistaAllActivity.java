package com.sl.sxtvista.activity;

import android.os.Bundle;

import com.qiuhua.jiejin.R;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityVistaAllBinding;

/**
 * All street views (a bare screen until its issue fills it).
 */
public class VistaAllActivity extends BaseActivity<ActivityVistaAllBinding> {

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_vista_all;
    }

    @Override
    protected void initView() {
    }
}
