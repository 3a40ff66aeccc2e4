/*
 * Hosts MainFragment in its container, adding it only when the container is empty so a recreated
 * activity reuses the restored fragment.
 */
package com.sl.sxtvista.activity;

import android.os.Bundle;

import com.qiuhua.jiejin.R;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityMainBinding;
import com.sl.sxtvista.fragment.MainFragment;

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
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new MainFragment()).commit();
        }
    }
}
