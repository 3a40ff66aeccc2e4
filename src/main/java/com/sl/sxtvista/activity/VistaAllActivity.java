/*
 * Hosts a JiejingFragment made with its no-argument constructor, so no type is passed; it is added
 * only when the container is empty, which keeps a restored fragment after recreation.
 */
package com.sl.sxtvista.activity;

import android.os.Bundle;

import com.qiuhua.jiejin.R;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityVistaAllBinding;
import com.sl.sxtvista.fragment.JiejingFragment;

/**
 * All street views: the scenic-spot list with no filter.
 */
public class VistaAllActivity extends BaseActivity<ActivityVistaAllBinding> {

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_vista_all;
    }

    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new JiejingFragment()).commit();
        }
    }
}
