/*
 * Lazily creates one spinner progress dialog with a loading message and shows or dismisses it; the
 * context from the first show is kept for later shows.
 */
package com.lz.lzsj.network;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHelper {
    private ProgressDialog dialog = null;

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show(Context context, boolean canCancel) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(false);
        }
        dialog.setMessage("正在加载...");
        dialog.setCancelable(canCancel);
        dialog.show();
    }
}
