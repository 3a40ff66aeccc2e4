/*
 * Sends the trimmed user name and password to the login API. On success it caches the returned
 * login data and the credentials, posts a LoginSucceedEvent on the default EventBus and closes;
 * the register link opens RegisterActivity instead.
 */
package com.sl.sxtvista.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lz.lzsj.event.LoginSucceedEvent;
import com.lz.lzsj.network.ApiCallback;
import com.lz.lzsj.network.ApiClient;
import com.qiuhua.jiejin.R;
import com.sl.sxtnet.CacheUtils;
import com.sl.sxtnet.DataResponse;
import com.sl.sxtnet.common.dto.RegisterUserDto;
import com.sl.sxtnet.common.vo.LoginVO;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityLoginBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * Logs the user in; the server answers wrong input with its own message.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setTitle("用户登录");
        viewBinding.loginButton.setOnClickListener(this::onLoginClick);
        viewBinding.registerText.setOnClickListener(view -> startActivity(new Intent(context, RegisterActivity.class)));
    }

    private void onLoginClick(View view) {
        RegisterUserDto userPassword = new RegisterUserDto(viewBinding.userNameEdit.getText().toString().trim(),
                viewBinding.passwordEdit.getText().toString().trim());
        // Only onSuccess is overridden, so on a failed login the screen stays open with the typed
        // values kept.
        ApiClient.requestData(context, true, ApiClient.getApiService().login(userPassword), new ApiCallback<DataResponse<LoginVO>>() {
            @Override
            public void onSuccess(DataResponse<LoginVO> response) {
                // The session is cached before the event is posted, so a subscriber that reads
                // CacheUtils on the event already sees the new login data.
                CacheUtils.setLoginData(response.getData());
                CacheUtils.setUserPassword(userPassword);
                EventBus.getDefault().post(new LoginSucceedEvent());
                finish();
            }
        });
    }
}
