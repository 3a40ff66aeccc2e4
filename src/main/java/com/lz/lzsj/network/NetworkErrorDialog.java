/*
 * Singleton that shows at most one network error dialog at a time, offering to open the network
 * settings. The dialog is kept in a static field, and a dismiss listener clears that field.
 */
package com.lz.lzsj.network;

import android.content.Context;

import com.sl.sxtvista.dialog.TipDialog;

public class NetworkErrorDialog {

    private static TipDialog dialog;

    private NetworkErrorDialog() {
    }

    public static final NetworkErrorDialog getInstance() {
        return NetworkErrorDialog.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final NetworkErrorDialog INSTANCE = new NetworkErrorDialog();
    }

    /**
     * Show network error.
     *
     * @param context The Activity Context.
     */
    public void showNetworkError(final Context context) {
        // A call while the dialog is up does nothing, so several failing requests show a single
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        TipDialog.Builder dialogBuilder = new TipDialog.Builder(context, "网络提示", "网络未连接，请连接网络后再试", "打开设置");
        dialogBuilder.setNegativeText("取消");
        dialogBuilder.setConfirmListener(new TipDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                NetworkUtil.openSettings(context);
            }
        });
        dialog = dialogBuilder.show(false);
        // Dropped once dismissed, so the static field holds no finished screen.
        dialog.setOnDismissListener(d -> {
            // Compared with the current dialog so that a late dismiss of an older dialog does not
            // clear a newer reference.
            if (d == dialog) {
                dialog = null;
            }
        });
    }
}
