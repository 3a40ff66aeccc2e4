/*
 * Hosts MeFragment in its container, adding it only when the container is empty so a recreated
 * activity reuses the restored fragment.
 */
package com.sl.sxtvista.activity;

import android.os.Bundle;

import com.qiuhua.jiejin.R;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityMeBinding;
import com.sl.sxtvista.fragment.MeFragment;

/**
 * Hosts the "me" page.
 */
public class MeActivity extends BaseActivity<ActivityMeBinding> {

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_me;
    }

    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new MeFragment()).commit();
        }
    }
}
