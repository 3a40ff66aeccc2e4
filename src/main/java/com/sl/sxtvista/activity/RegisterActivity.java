/*
 * Registers a new user. The form is checked locally, and once every check passes a RegisterUserDto
 * is sent through ApiClient and the screen closes on success. The agreement checkbox text carries
 * two clickable, coloured links that open XieyiActivity with 1 for the user agreement and 2 for
 * the privacy policy.
 */
package com.sl.sxtvista.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.qiuhua.jiejin.R;
import com.sl.sxtnet.ApiResponse;
import com.sl.sxtnet.common.dto.RegisterUserDto;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityRegisterBinding;
import com.sl.sxtvista.util.ToastUtil;
import com.lz.lzsj.network.ApiClient;
import com.lz.lzsj.network.ApiCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {

    @Override
    protected void initView() {
        setTitle("用户注册");
        initProtocol();
        viewBinding.registerButton.setOnClickListener(this::onRegisterClick);
        viewBinding.loginText.setOnClickListener(this::onCancelClick);
    }

    private void onRegisterClick(View view) {
        register();
    }

    private void onCancelClick(View view){
        finish();
    }

    private boolean hasSpecialCharacter(String string){
        // find() is true as soon as any character other than a letter or digit appears.
        String regex ="[^A-Za-z0-9]";
        // For example "abc123" returns false and "abc_123" returns true; an empty string has
        // nothing to match and returns false.
        Pattern specialCharPattern = Pattern.compile(regex);
        Matcher matcher = specialCharPattern.matcher(string);
        return matcher.find();
    }

    private void initProtocol(){
        //创建一个空的SpannableStringBuilder对象
        SpannableStringBuilder clickString = new SpannableStringBuilder();
        clickString.append("同意《用户协议》和《隐私政策》");
        //构建有超链接的用户协议Spannable，并设置超链接
        ClickableSpan userAgreementSpannable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                XieyiActivity.startIntent(context,1);
            }};
        //构建有超链接的隐私协议的Spannable，并设置超链接
        ClickableSpan privacySpannable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                XieyiActivity.startIntent(context,2);
            }};
        // Span end indexes are exclusive. In the 15-character text, 2 to 8 covers 《用户协议》 at
        // positions 2 to 7, and 9 to the length covers 《隐私政策》.
        clickString.setSpan(userAgreementSpannable, 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickString.setSpan(privacySpannable, 9, clickString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewBinding.protocolCheckBox.setText(clickString);


        clickString.setSpan(new ForegroundColorSpan(Color.parseColor("#3D5AFE")), 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickString.setSpan(new ForegroundColorSpan(Color.parseColor("#3D5AFE")), 9, clickString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the ClickableSpans respond to taps. The text is set again after
        // the colour spans are added so that the checkbox shows them.
        viewBinding.protocolCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.protocolCheckBox.setText(clickString);
    }

    private void register(){

        String userName = viewBinding.userNameEdit.getText().toString().trim();
        String password = viewBinding.passwordEdit.getText().toString().trim();
        String passwordConfirm= viewBinding.passwordConfirmEdit.getText().toString().trim();
        // Checks run in this order and only the first failure is shown as a toast, so the request
        // is sent only when all five pass. Lengths are measured after trim, so "  ab " counts as 2
        // characters and fails the 3 to 11 username rule.
        if(!(userName.length()>=3 && userName.length()<=11))
        {
            ToastUtil.show("请输入3-11位的用户名");
        }
        else if(!(password.length()>=6 && password.length()<=16))
        {
            ToastUtil.show("请输入6-16位的密码");
        }
        else if(hasSpecialCharacter(password))
        {
            ToastUtil.show("密码只能输入字母和数字");
        }
        else if(!password.equals(passwordConfirm)){
            ToastUtil.show("两次输入的密码不一致");
        }
        else if(!viewBinding.protocolCheckBox.isChecked())
        {
            ToastUtil.show("请先勾选同意用户协议和隐私政策");
        }
        else{
            RegisterUserDto registerUserDto=new RegisterUserDto(userName,password);
            // Only success is handled in this callback: it shows a toast and finishes the
            // activity.
            ApiClient.requestApi(context,true,ApiClient.getApiService().register(registerUserDto), new ApiCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    ToastUtil.show("注册成功！");
                    RegisterActivity.this.finish();
                }
            });

        }

    }


    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }
}
