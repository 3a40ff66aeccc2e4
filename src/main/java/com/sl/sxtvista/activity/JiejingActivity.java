/*
 * Hosts one JiejingFragment built from the int "type" extra, which startActivity writes into the
 * intent; a missing extra gives type 0.
 */
package com.sl.sxtvista.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qiuhua.jiejin.R;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityJiejingBinding;
import com.sl.sxtvista.fragment.JiejingFragment;

/**
 * The street-view lists: type 0 domestic, 1 the 3D world, 2 VR.
 */
public class JiejingActivity extends BaseActivity<ActivityJiejingBinding> {

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, JiejingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_jiejing;
    }

    @Override
    protected void initView() {
        // The fragment is added only when the container is empty, so a recreated activity keeps
        // the fragment the system restored instead of stacking a second one on top.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, JiejingFragment.newInstance(getIntent().getIntExtra("type", 0))).commit();
        }
    }
}
