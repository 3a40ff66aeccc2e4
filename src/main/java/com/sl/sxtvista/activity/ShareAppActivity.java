/*
 * Shows a share button that sends a plain-text recommendation naming the app, with the name read
 * from PublicUtil.getAppName on each tap.
 */
package com.sl.sxtvista.activity;

import android.content.Intent;
import android.os.Bundle;

import com.qiuhua.jiejin.R;
import com.sl.sxtnet.util.PublicUtil;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityShareAppBinding;

/**
 * Recommends the app through the system share sheet.
 */
public class ShareAppActivity extends BaseActivity<ActivityShareAppBinding> {

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share_app;
    }

    @Override
    protected void initView() {
        viewBinding.ivBack.setOnClickListener(v -> finish());
        viewBinding.btnShare.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "推荐你使用「" + PublicUtil.getAppName(this) + "」，足不出户看遍全球街景。");
            // createChooser makes the system show the target picker every time rather than going
            // straight to a remembered default app.
            startActivity(Intent.createChooser(intent, "分享到"));
        });
    }
}
