/*
 * Shows a confirm dialog whose positive button sends a deleteAccount request with an empty BaseDto
 * through ApiClient; only on a successful response is the cached login cleared with
 * CacheUtils.exitLogin and the optional listener called.
 */
package com.sl.sxtvista.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.lz.lzsj.network.ApiCallback;
import com.lz.lzsj.network.ApiClient;
import com.sl.sxtnet.ApiResponse;
import com.sl.sxtnet.BaseDto;
import com.sl.sxtnet.CacheUtils;

/**
 * Asks before deleting the account; on success the user is logged out and the listener told.
 */
public class DeleteAccountDialog extends AlertDialog {
    /**
     * Kept because the request needs the Context again when the button fires.
     */
    private final Context context;
    private OnDeleteListener listener;

    public interface OnDeleteListener {
        void onDelete();
    }

    public DeleteAccountDialog(Context context) {
        super(context);
        this.context = context;
        setTitle("注销账号");
        setMessage("注销后账号及其会员权益将被删除且无法恢复，是否注销？");
        setButton(BUTTON_POSITIVE, "注销", (d, which) -> deleteAccount());
        setButton(BUTTON_NEGATIVE, "取消", (d, which) -> {
        });
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    private void deleteAccount() {
        // Only onSuccess is overridden, so on failure neither the login cache nor the listener is
        // touched.
        ApiClient.requestApi(context, true, ApiClient.getApiService().deleteAccount(new BaseDto()), new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // The cache is cleared before the listener runs, so the listener already sees the
                // logged-out state.
                CacheUtils.exitLogin();
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
    }
}
