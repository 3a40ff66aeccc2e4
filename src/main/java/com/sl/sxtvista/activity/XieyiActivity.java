/*
 * Shows one of two legal texts picked by the int "type" extra: 2 selects the privacy policy, and
 * any other value, including a missing extra that defaults to 1, selects the user agreement.
 */
package com.sl.sxtvista.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qiuhua.jiejin.R;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityXieyiBinding;

/**
 * Shows the user agreement (type 1) or the privacy policy (type 2).
 */
public class XieyiActivity extends BaseActivity<ActivityXieyiBinding> {

    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, XieyiActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_xieyi;
    }

    @Override
    protected void initView() {
        boolean privacy = getIntent().getIntExtra("type", 1) == 2;
        viewBinding.tvTitle.setText(privacy ? "《隐私政策》" : "《用户协议》");
        viewBinding.tvContent.setText(privacy ? R.string.privacy_policy : R.string.user_agreement);
    }
}
