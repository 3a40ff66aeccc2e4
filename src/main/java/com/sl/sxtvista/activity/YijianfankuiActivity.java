/*
 * Collects feedback text and posts it through the feedback API. Blank input shows a toast and
 * sends nothing; on success a thank-you toast appears and the screen closes.
 */
package com.sl.sxtvista.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.lz.lzsj.network.ApiCallback;
import com.lz.lzsj.network.ApiClient;
import com.qiuhua.jiejin.R;
import com.sl.sxtnet.ApiResponse;
import com.sl.sxtnet.common.dto.FeedbackDto;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityYijianfankuiBinding;
import com.sl.sxtvista.util.ToastUtil;

/**
 * Sends the user's feedback to the backend.
 */
public class YijianfankuiActivity extends BaseActivity<ActivityYijianfankuiBinding> {

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_yijianfankui;
    }

    @Override
    protected void initView() {
        viewBinding.ivBack.setOnClickListener(v -> finish());
        viewBinding.btnSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming first means input made only of spaces counts as empty and is rejected.
        String content = viewBinding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入反馈内容");
            return;
        }
        // Only onSuccess is overridden, so the screen stays open with the text kept when the
        // request does not succeed.
        ApiClient.requestApi(context, true, ApiClient.getApiService().feedback(new FeedbackDto(content)), new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                ToastUtil.show("提交成功，感谢您的反馈");
                finish();
            }
        });
    }
}
