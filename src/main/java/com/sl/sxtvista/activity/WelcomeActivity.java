/*
 * Fetches the server configs, stores them in CacheUtils on success, and then calls next(). next()
 * opens MainActivity at once when consent was saved under IS_AGREE_PROTOCOL, otherwise it shows
 * FirstDialog first. Consenting saves the flag and opens the map, while rejecting closes this
 * screen without opening it.
 */
package com.sl.sxtvista.activity;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.lz.lzsj.dialog.FirstDialog;
import com.lz.lzsj.network.ApiCallback;
import com.lz.lzsj.network.ApiClient;
import com.qiuhua.jiejin.R;
import com.sl.sxtnet.BaseDto;
import com.sl.sxtnet.CacheUtils;
import com.sl.sxtnet.DataResponse;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityWelcomeBinding;

import java.util.Map;

/**
 * The start: loads the server configs, asks for consent on the first start, then opens the map.
 */
public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding> {
    private static final String IS_AGREE_PROTOCOL = "IS_AGREE_PROTOCOL";

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        ApiClient.requestData(this, false, ApiClient.getApiService().configs(new BaseDto()), new ApiCallback<DataResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(DataResponse<Map<String, String>> response) {
                CacheUtils.setConfigs(response.getData());
            }

            @Override
            public void onFinish() {
                // next() is called from onFinish, not onSuccess, so reaching the map is not tied
                // to the configs arriving.
                next();
            }
        });
    }

    private void next() {
        if (SPUtils.getInstance().getBoolean(IS_AGREE_PROTOCOL, false)) {
            openMain();
            return;
        }
        new FirstDialog(this).setListener(new FirstDialog.ProtocolClickListener() {
            @Override
            public void onConsent() {
                // The flag is saved before the map opens, so the dialog is skipped on every later
                // start.
                SPUtils.getInstance().put(IS_AGREE_PROTOCOL, true);
                openMain();
            }

            @Override
            public void onReject() {
                finish();
            }
        }).show();
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen from the back stack, so pressing back on the map does not
        // return here.
        finish();
    }
}
