/*
 * Profile screen that shows login and VIP state and links to the agreement, privacy, feedback,
 * about, share, login, logout and account-deletion actions. refreshLoginState rebuilds every view
 * that depends on login from CacheUtils. It runs on each resume, after logout or deletion, and
 * whenever a LoginSucceedEvent arrives over EventBus. The EventBus registration is tied to each
 * view: it is made in initView and removed in onDestroyView.
 */
package com.sl.sxtvista.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.qiuhua.jiejin.R;
import com.sl.sxtnet.CacheUtils;
import com.sl.sxtnet.constants.FeatureEnum;
import com.sl.sxtvista.activity.AboutMeActivity;
import com.sl.sxtvista.activity.LoginActivity;
import com.sl.sxtvista.activity.ShareAppActivity;
import com.sl.sxtvista.activity.XieyiActivity;
import com.sl.sxtvista.activity.YijianfankuiActivity;
import com.sl.sxtvista.dialog.DeleteAccountDialog;
import com.sl.sxtvista.dialog.TipDialog;
import com.sl.sxtvista.base.BaseFragment;
import com.sl.sxtvista.databinding.FragmentMeBinding;
import com.sl.sxtvista.util.ToastUtil;
import com.lz.lzsj.event.LoginSucceedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment<FragmentMeBinding> implements View.OnClickListener {

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView() {
        // Registration is paired with the unregister in onDestroyView; registering twice without
        // it would make EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.llPrivacy.setOnClickListener(this);
        binding.llUserAgreement.setOnClickListener(this);
        binding.llFeedback.setOnClickListener(this);
        binding.llExit.setOnClickListener(this);
        binding.llAbout.setOnClickListener(this);
        binding.llDeleteAccount.setOnClickListener(this);
        binding.llShare.setOnClickListener(this);
        binding.notLogin.setOnClickListener(this);
    }

    /**
     * Delivered on the main thread, so it can update views directly when a login completes on
     * another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSucceed(LoginSucceedEvent event){
        refreshLoginState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llUserAgreement:
                XieyiActivity.startIntent(getContext(), 1);
                break;
            case R.id.llExit:
                // Logout needs an active login; when logged out, only a toast is shown and no
                // dialog opens.
                if(!CacheUtils.isLogin()){
                    ToastUtil.show("请先登录");
                    break;
                }
                TipDialog.Builder builder = new TipDialog.Builder(activity, "退出提示", "是否退出登录？", "退出");
                builder.setNegativeText("取消");
                builder.setConfirmListener(new TipDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Clears the stored login, then refreshes at once, because the dialog
                        // closing does not cause onResume.
                        CacheUtils.exitLogin();
                        refreshLoginState();
                    }
                });
                builder.show(false);
                break;
            case R.id.llPrivacy:
                XieyiActivity.startIntent(getContext(), 2);
                break;
            case R.id.llFeedback:
                startActivity(new Intent(fragment.getContext(), YijianfankuiActivity.class));
                break;
            case R.id.llAbout:
                startPage(AboutMeActivity.class);
                break;
            case R.id.llShare:
                startPage(ShareAppActivity.class);
                break;
            case R.id.notLogin:
                // The login row opens LoginActivity only when logged out; the refresh on return
                // comes from onResume or the login event.
                if(!CacheUtils.isLogin()){
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.llDeleteAccount:
                if(!CacheUtils.isLogin()){
                    ToastUtil.show("请先登录");
                    break;
                }
                DeleteAccountDialog deleteAccountDialog = new DeleteAccountDialog(fragment.getContext());
                // The deletion dialog calls back after a deletion, and the page then switches to
                // its logged-out views.
                deleteAccountDialog.setOnDeleteListener(() -> {
                    refreshLoginState();
                });
                deleteAccountDialog.show();

                break;
        }
    }

    /**
     * Reads login state, MAP_VR access (shown as VIP) and the stored user name, then sets every
     * state-dependent view from them. Calling it repeatedly is harmless because each view is set
     * outright and not toggled.
     */
    private void refreshLoginState() {
        boolean isLogin = CacheUtils.isLogin();
        boolean isVip = CacheUtils.canUse(FeatureEnum.MAP_VR);
        String userName = CacheUtils.getUserPassword().getUserName();
        binding.llExit.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        // When logged out, the delete row becomes INVISIBLE and not GONE, so it keeps its space
        // while the exit row above collapses.
        binding.llDeleteAccount.setVisibility(isLogin ? View.VISIBLE : View.INVISIBLE);

        binding.notLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        binding.tvUserName.setVisibility(isLogin ? View.VISIBLE : View.GONE);

        binding.ivHead.setImageResource(isLogin ? R.mipmap.icon_head : R.mipmap.icon_not_login);
        binding.tvUserName.setText(isLogin ? ("用户名：" + userName) : "立即登录");
        binding.tvLoginTip.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        binding.vip.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        binding.vip.setText(isVip ? "VIP用户" : "普通用户");
        binding.mapVipText.setVisibility(isVip? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume also picks up changes made while another screen was open,
        // such as a purchase that changes VIP state.
        refreshLoginState();
    }

    @Override
    public int getLayoutResId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_me;
    }
}
