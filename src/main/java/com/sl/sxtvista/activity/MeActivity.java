package com.sl.sxtvista.activity;

import android.os.Bundle;

import com.qiuhua.jiejin.R;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityMeBinding;

/**
 * The "me" page (a bare screen until its issue fills it).
 */
public class MeActivity extends BaseActivity<ActivityMeBinding> {

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_me;
    }

    @Override
    protected void initView() {
    }
}
